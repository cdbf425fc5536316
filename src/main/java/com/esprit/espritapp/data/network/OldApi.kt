/*
 * Declares form-encoded POST calls that all go to the base URL itself ("./"), so the endpoint path
 * never tells the operations apart and the server picks the action from the submitted fields.
 * OldApiService adds the field that names the action before calling any of these. Each call
 * carries a format marker for its response: JSON for most, XML for stories and CSV for locale
 * data.
 */
package com.esprit.espritapp.data.network

import com.esprit.espritapp.data.model.entity.AppDefaultsEntity
import com.esprit.espritapp.data.model.entity.ContentObjectEntity
import com.esprit.espritapp.data.model.entity.NavigationItemEntity
import com.esprit.espritapp.data.model.entity.NewsletterResponseEntity
import com.esprit.espritapp.data.model.entity.UserEntity
import com.esprit.espritapp.data.model.response.BannersResponse
import com.esprit.espritapp.data.model.response.ContentResponse
import com.esprit.espritapp.domain.model.LocaleData

import io.reactivex.Single

import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.Headers
import retrofit2.http.POST

interface OldApi {
    @FormUrlEncoded
    @Json
    @POST("./")
    fun getAppDefaults(@FieldMap params: Map<String, String>): Single<AppDefaultsEntity>

    /**
     * Unlike the other calls, this one is marked as CSV and yields the domain LocaleData type
     * directly rather than a data-layer entity.
     */
    @CsvLocaleData
    @FormUrlEncoded
    @POST("./")
    fun getLocaleData(@FieldMap params: Map<String, String>): Single<LocaleData>

    @FormUrlEncoded
    @Json
    @POST("./")
    fun getAppContent(@FieldMap params: Map<String, String>): Single<ContentResponse<ContentObjectEntity>>

    @FormUrlEncoded
    @Json
    @POST("./")
    fun getMember(@FieldMap params: Map<String, String>): Single<UserEntity>

    @FormUrlEncoded
    @Xml
    @POST("./")
    fun getStories(@FieldMap params: Map<String, String>): Single<NavigationItemEntity>

    /**
     * Only this call sends a fixed cookie header with every request; the other calls here send no
     * extra headers.
     */
    @Headers("Cookie:appaccess=1")
    @FormUrlEncoded
    @Json
    @POST("./")
    fun getEshopBanners(@FieldMap params: Map<String, String>): Single<List<BannersResponse>>

    @FormUrlEncoded
    @Json
    @POST("./")
    fun subscribeToNewsletter(@FieldMap params: Map<String, String>): Single<NewsletterResponseEntity>
}
