/*
 * Wraps OldApi so that each call writes its action name into the "request" field before
 * delegating, because every OldApi call posts to the same URL. The caller's map is changed in
 * place and then sent as the form body, so any "request" key it already held is overwritten. Apart
 * from getMember, results pass through unchanged. getMember turns a reply that reports an error
 * into a failed Single.
 */
package com.esprit.espritapp.data.network

import com.esprit.espritapp.data.exception.GetMemberException
import com.esprit.espritapp.data.model.entity.AppDefaultsEntity
import com.esprit.espritapp.data.model.entity.ContentObjectEntity
import com.esprit.espritapp.data.model.entity.NavigationItemEntity
import com.esprit.espritapp.data.model.entity.NewsletterResponseEntity
import com.esprit.espritapp.data.model.entity.UserEntity
import com.esprit.espritapp.data.model.response.BannersResponse
import com.esprit.espritapp.data.model.response.ContentResponse
import com.esprit.espritapp.domain.model.LocaleData

import io.reactivex.Single

class OldApiService(private val api: OldApi) {

    /**
     * Writes into the caller's map, so after this call the map still holds "request" =
     * "getAppDefaults" if it is reused.
     */
    fun getAppDefaults(params: MutableMap<String, String>): Single<AppDefaultsEntity> {
        params["request"] = "getAppDefaults"
        return api.getAppDefaults(params)
    }

    fun getAppContent(params: MutableMap<String, String>): Single<ContentResponse<ContentObjectEntity>> {
        params["request"] = "getAppContent"
        return api.getAppContent(params)
    }

    fun getMember(params: MutableMap<String, String>): Single<UserEntity> {
        params["request"] = "getMember"
        // The server can answer with a member body that carries an errorId instead of failing at
        // the HTTP level. A non-null errorId becomes a GetMemberException, so subscribers see it
        // in onError rather than as a user.
        return api.getMember(params).flatMap {
            if (it.errorId != null) {
                Single.error<UserEntity>(GetMemberException(it.errorId))
            } else {
                Single.defer { Single.just(it) }
            }
        }
    }

    fun getEShopBanners(params: MutableMap<String, String>): Single<List<BannersResponse>> {
        // The action value sent here is "getEShopBanner", not the method's own name.
        params["request"] = "getEShopBanner"
        return api.getEshopBanners(params)
    }

    fun getLocaleData(params: MutableMap<String, String>): Single<LocaleData> {
        params["request"] = "getLocaleData"
        return api.getLocaleData(params)
    }

    fun getStories(params: MutableMap<String, String>): Single<NavigationItemEntity> {
        params["request"] = "getStoriesNav"
        return api.getStories(params)
    }

    /**
     * Unlike the other methods, the action name comes from the caller, so one OldApi endpoint
     * serves more than one newsletter action.
     */
    fun subscribeToNewsletter(request: String, params: MutableMap<String, String>): Single<NewsletterResponseEntity> {
        params["request"] = request
        return api.subscribeToNewsletter(params)
    }
}
