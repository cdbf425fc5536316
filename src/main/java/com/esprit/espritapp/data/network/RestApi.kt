/*
 * Declares the REST endpoints for the shop, addressed by path: most are keyed by an ISO code
 * segment plus resource ids, and they are versioned v1 to v3 per resource. Calls typed
 * Single<Result<...>> deliver HTTP error statuses and I/O failures as a Result value. Calls typed
 * Single<T> instead fail with an error for any non-2xx reply. Basket calls need an "oAuthToken"
 * header. Write calls send their request object as a JSON body, and the format markers (@Json,
 * @Image) tag how each response is read.
 */
package com.esprit.espritapp.data.network

import android.graphics.Bitmap

import com.esprit.espritapp.data.model.entity.BannerGroupEntity
import com.esprit.espritapp.data.model.entity.BasketEntity
import com.esprit.espritapp.data.model.entity.CategoryEntity
import com.esprit.espritapp.data.model.entity.ColorSelectionEntity
import com.esprit.espritapp.data.model.entity.CountryConfigurationEntity
import com.esprit.espritapp.data.model.entity.CountryLanguagesEntity
import com.esprit.espritapp.data.model.entity.NearestStoreEntity
import com.esprit.espritapp.data.model.entity.ProductColorEntity
import com.esprit.espritapp.data.model.entity.ProductOverviewMetadataEntity
import com.esprit.espritapp.data.model.entity.ProductOverviewPageEntity
import com.esprit.espritapp.data.model.entity.ProductReviewsEntity
import com.esprit.espritapp.data.model.entity.RecommendationGroupEntity
import com.esprit.espritapp.data.model.entity.ReservationEntity
import com.esprit.espritapp.data.model.entity.SearchResponseEntity
import com.esprit.espritapp.data.model.entity.SingleProductEntity
import com.esprit.espritapp.data.model.request.BasketMergeRequest
import com.esprit.espritapp.data.model.request.BasketRemoveRequest
import com.esprit.espritapp.data.model.request.BasketRequest
import com.esprit.espritapp.data.model.request.NewsletterDataRequest
import com.esprit.espritapp.data.model.request.ReminderRequest
import com.esprit.espritapp.data.model.request.ReservationRequest
import com.esprit.espritapp.data.model.response.CategoriesIdResponse

import io.reactivex.Completable
import io.reactivex.Single

import retrofit2.adapter.rxjava2.Result
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface RestApi {

    /**
     * Wrapped in Result, so a 404 or network failure reaches the caller as a value to inspect
     * rather than through onError.
     */
    @Json
    @GET("v1/eshop/configuration/{iso_code}")
    fun getCountryConfiguration(
        @Path("iso_code") isoCode: String): Single<Result<CountryConfigurationEntity>>

    @Json
    @GET("v1/eshop/locale/countries")
    fun getCountryLanguages(): Single<Result<List<CountryLanguagesEntity>>>

    /**
     * Not wrapped in Result: a non-2xx response or network failure ends this Single with an error.
     */
    @Json
    @GET("v2/eshop/navigation/navigation-tree/{iso_code}")
    fun getCategories(@Path("iso_code") isoCode: String): Single<CategoryEntity>

    /**
     * Resolves a URL path to a navigation id; the path goes as the "url_path" query value, so
     * Retrofit URL-encodes it rather than treating it as path segments.
     */
    @Json
    @GET("v1/eshop/navigation/navigation-id/{iso_code}")
    fun getNavigationId(
        @Path("iso_code") isoCode: String,
        @Query("url_path") urlPath: String): Single<Result<CategoriesIdResponse>>

    @Json
    @GET("v1/eshop/resource/banners-for-gender/{iso_code}/{gender}")
    fun getBanners(
        @Path("iso_code") isoCode: String,
        @Path("gender") gender: String): Single<Result<List<BannerGroupEntity>>>

    @Image
    @GET("v1/eshop/resource/background-image/{iso_code}/{navigation_id}")
    fun getImageBackground(
        @Path("iso_code") isoCode: String,
        @Path("navigation_id") navigationId: Long): Single<Bitmap>

    @Json
    @GET("v1/eshop/product-overview/metadata/{iso_code}/{navigation_id}")
    fun getProductOverviewMetadata(
        @Path("iso_code") isoCode: String,
        @Path("navigation_id") navigationId: Long): Single<ProductOverviewMetadataEntity>

    /**
     * Retrofit leaves out any query parameter whose value is null, so passing null for a sort or
     * filter simply omits it from the URL; the page number is a required path segment.
     */
    @Json
    @GET("v1/eshop/product-overview/{iso_code}/{navigation_id}/{page_to_be_displayed}")
    fun getProductOverviewPage(
        @Path("iso_code") isoCode: String,
        @Path("navigation_id") navigationId: Long,
        @Path("page_to_be_displayed") page: Int,
        @Query("sort-brand") sortBrand: String?,
        @Query("sort-other") sortOther: String?,
        @Query("filter-size-id") filterSizeId: String?,
        @Query("filter-fit") filterFit: String?,
        @Query("filter-color") filterColor: String?): Single<ProductOverviewPageEntity>

    /**
     * The path values are typed nullable, but Retrofit rejects a null path value with an
     * IllegalArgumentException when the request is built, so callers must supply both.
     */
    @Json
    @GET("v2/eshop/recommendations/{iso_code}/{target}")
    fun getRecommendations(
        @Path("iso_code") isoCode: String?,
        @Path("target") target: String?,
        @Query("article") article: String?): Single<List<RecommendationGroupEntity>>

    @Json
    @GET("v2/eshop/product-data/details/{iso_code}/{style_id}")
    fun getSingleProduct(
        @Path("iso_code") isoCode: String,
        @Path("style_id") styleId: String,
        @Query("colour-id") colorId: String): Single<Result<SingleProductEntity>>

    @Json
    @GET("v2/eshop/product-data/colour-selection/{iso_code}/{style_number}")
    fun getColorPickerData(
        @Path("iso_code") isoCode: String,
        @Path("style_number") styleNumber: String): Single<ColorSelectionEntity>

    /**
     * The location fills a path segment, and the EANs go in one "ean_list" query value, so the
     * caller must already have joined them into a single string.
     */
    @Json
    @GET("v1/eshop/store/nearby/{location}/{style_number}")
    fun getNearbyShop(
        @Path("location") location: String,
        @Path("style_number") styleNumber: String,
        @Query("ean_list") eans: String): Single<List<NearestStoreEntity>>

    @Json
    @GET("v2/eshop/product-data/reviews/{iso_code}/{style_id}")
    fun getProductReviews(
        @Path("iso_code") isoCode: String,
        @Path("style_id") styleId: String): Single<ProductReviewsEntity>

    /**
     * Fetches the colours of one style; the article value goes as the "id" query parameter.
     */
    @Json
    @GET("v2/eshop/product-data/details/{iso_code}/{style_id}/colours")
    fun getProductColor(
        @Path("iso_code") isoCode: String?,
        @Path("style_id") target: String?,
        @Query("id") article: String?): Single<List<ProductColorEntity>>

    /**
     * Paged search: the page is a path segment, and a null query, world filter or search id is
     * dropped from the URL.
     */
    @Json
    @GET("v1/eshop/search/{iso_code}/{page}")
    fun getSearchResult(
        @Path("iso_code") isoCode: String?,
        @Path("page") page: Int,
        @Query("query") query: String?,
        @Query("filter_world") world: String?,
        @Query("search_id") searchId: String?): Single<Result<SearchResponseEntity>>

    /**
     * Reading the basket needs the OAuth token in a header; a null basketId leaves the query
     * parameter out.
     */
    @Json
    @GET("v3/eshop/basket/{iso_code}")
    fun getBasket(
        @Path("iso_code") isoCode: String,
        @Header("oAuthToken") oAuthToken: String,
        @Query("basked_id") basketId: String?): Single<BasketEntity>

    /**
     * PUT, DELETE and POST on the same basket URL update, remove and add items; each returns the
     * whole basket, wrapped in Result.
     */
    @Json
    @PUT("v3/eshop/basket/{iso_code}")
    fun updateBasketItem(
        @Path("iso_code") isoCode: String,
        @Header("oAuthToken") oAuthToken: String,
        @Json @Body basketRequest: BasketRequest): Single<Result<BasketEntity>>

    @Json
    @HTTP(method = "DELETE", path = "v3/eshop/basket/{iso_code}", hasBody = true)
    fun deleteBasketItem(
        @Path("iso_code") isoCode: String,
        @Header("oAuthToken") oAuthToken: String,
        @Json @Body basketRemoveRequest: BasketRemoveRequest): Single<Result<BasketEntity>>

    @Json
    @POST("v3/eshop/basket/{iso_code}")
    fun addToBasket(
        @Path("iso_code") isoCode: String,
        @Header("oAuthToken") oAuthToken: String,
        @Json @Body basketRequest: BasketRequest): Single<Result<BasketEntity>>

    @Json
    @POST("v3/eshop/basket/merge/{iso_code}")
    fun mergeBaskets(
        @Path("iso_code") isoCode: String,
        @Header("oAuthToken") oAuthToken: String,
        @Json @Body basketMergeRequest: BasketMergeRequest): Single<Result<BasketEntity>>

    @Json
    @POST("v1/eshop/reservation/{iso_code}")
    fun makeReservation(
        @Path("iso_code") isoCode: String?,
        @Json @Body reservationRequest: ReservationRequest): Single<Result<ReservationEntity>>

    /**
     * The path starts with "/", so Retrofit resolves it against the host root and drops any path
     * part of the base URL, unlike the relative paths around it.
     */
    @Json
    @POST("/v1/eshop/promotion/{promotion_id}/enabled")
    fun enablePromo(
        @Header("username") username: String,
        @Header("password") password: String,
        @Path("promotion_id") promoId: String): Single<Result<Void>>

    /**
     * Credentials travel as request headers, and a Result<Void> carries only the status, with no
     * decoded body.
     */
    @Json
    @POST("v1/eshop/newsletter/{iso_code}/{variant}")
    fun subscribeToNewsletter(
        @Header("username") username: String?,
        @Header("password") password: String?,
        @Path("iso_code") isoCode: String?,
        @Path("variant") variant: String?,
        @Query("source") source: String?,
        @Json @Body newsletterDataRequest: NewsletterDataRequest): Single<Result<Void>>

    /**
     * Returns Completable, so only success or failure of the reminder request reaches the caller.
     */
    @Json
    @POST("v1/eshop/backinstock/reminder/{iso_code}")
    fun sendEmailReminder(
        @Path("iso_code") isoCode: String,
        @Json @Body reminderRequest: ReminderRequest): Completable
}
