/*
 * Wraps RestApi calls so that callers never pass the country code themselves: most requests are
 * sent with mUserRepository.isoCode, and many responses are then flatMapped through
 * mEspritErrorChecker.validateResponse, whose Single replaces the raw one. Basket operations first
 * wait for mOAuthRepository.getValidAccessToken and only then issue the request with that token,
 * so a failed token Single fails the basket call without contacting RestApi. Newsletter and promo
 * calls are turned into Completables, which drops the response body. Reservations are built from
 * flat parameters into nested request objects before sending.
 */
package com.esprit.espritapp.data.network

import com.esprit.espritapp.data.model.entity.AdditionalArticleInfoEntity
import com.esprit.espritapp.data.model.entity.BannerGroupEntity
import com.esprit.espritapp.data.model.entity.BasketEntity
import com.esprit.espritapp.data.model.entity.CategoryEntity
import com.esprit.espritapp.data.model.entity.ColorSelectionEntity
import com.esprit.espritapp.data.model.entity.CountryConfigurationEntity
import com.esprit.espritapp.data.model.entity.CountryLanguagesEntity
import com.esprit.espritapp.data.model.entity.NearestStoreEntity
import com.esprit.espritapp.data.model.entity.ProductColorEntity
import com.esprit.espritapp.data.model.entity.ProductReviewsEntity
import com.esprit.espritapp.data.model.entity.ReservationEntity
import com.esprit.espritapp.data.model.request.BasketMergeRequest
import com.esprit.espritapp.data.model.request.BasketRemoveRequest
import com.esprit.espritapp.data.model.request.BasketRequest
import com.esprit.espritapp.data.model.request.CustomerAddressRequest
import com.esprit.espritapp.data.model.request.NewsletterDataRequest
import com.esprit.espritapp.data.model.request.ReminderRequest
import com.esprit.espritapp.data.model.request.ReservationRequest
import com.esprit.espritapp.data.model.request.ReservationStoreRequest
import com.esprit.espritapp.data.model.response.CategoriesIdResponse
import com.esprit.espritapp.domain.model.AdditionalArticleInfo
import com.esprit.espritapp.domain.repository.OAuthRepository
import com.esprit.espritapp.domain.repository.UserRepository

import io.reactivex.Completable
import io.reactivex.Single

/**
 * Holds no mutable state of its own. The iso code is read from mUserRepository on each call, so a
 * changed country applies from the next request on, not to Singles already built.
 */
class RestApiService(
    private val restApi: RestApi,
    private val mUserRepository: UserRepository,
    private val mOAuthRepository: OAuthRepository,
    private val mEspritErrorChecker: EspritErrorChecker
) {

    /**
     * Unlike most calls here, the result is not passed through validateResponse, so it reaches the
     * caller exactly as RestApi emits it.
     */
    fun getCategories(): Single<CategoryEntity> =
        restApi.getCategories(mUserRepository.isoCode)

    fun getCountryConfiguration(): Single<CountryConfigurationEntity> =
        restApi.getCountryConfiguration(mUserRepository.isoCode)
            .flatMap { mEspritErrorChecker.validateResponse(it) }

    /**
     * The gender preference is read when this method is called, alongside the iso code, so banners
     * follow the shopping preference at that moment.
     */
    fun getBanners(): Single<List<BannerGroupEntity>> =
        restApi.getBanners(
            mUserRepository.isoCode,
            mUserRepository.shoppingPreference.maleFemaleValue
        )
            .flatMap { mEspritErrorChecker.validateResponse(it) }

    fun getCountryLanguagesList(): Single<List<CountryLanguagesEntity>> =
        restApi.getCountryLanguages()
            .flatMap { mEspritErrorChecker.validateResponse(it) }

    fun getNavigationId(categoryPath: String): Single<CategoriesIdResponse> =
        restApi.getNavigationId(mUserRepository.isoCode, categoryPath)
            .flatMap { mEspritErrorChecker.validateResponse(it) }

    /**
     * Nullable sort and filter values are forwarded unchanged, and the response is not validated;
     * the return type is whatever RestApi.getProductOverviewPage returns.
     */
    fun getProductOverviewPage(
        navigationId: Long, page: Int, sortBrand: String?, sortOther: String?,
        filterSize: String?, filterFit: String?, filterColor: String?
    ) = restApi.getProductOverviewPage(
        mUserRepository.isoCode, navigationId, page, sortBrand,
        sortOther, filterSize, filterFit, filterColor
    )

    /**
     * Return type is inferred from the validateResponse result rather than declared.
     */
    fun getSingleProduct(styleId: String, colorId: String) =
        restApi.getSingleProduct(mUserRepository.isoCode, styleId, colorId)
            .flatMap { mEspritErrorChecker.validateResponse(it) }

    fun getProductReviews(styleId: String): Single<ProductReviewsEntity> =
        restApi.getProductReviews(mUserRepository.isoCode, styleId)

    fun getRecommendations(target: String?, article: String?) =
        restApi.getRecommendations(mUserRepository.isoCode, target, article)

    /**
     * styleColorId defaults to null, so callers can ask for all colors of a style by passing only
     * styleId.
     */
    fun getProductColor(
        styleId: String?, styleColorId: String? = null
    ): Single<List<ProductColorEntity>> =
        restApi.getProductColor(mUserRepository.isoCode, styleId, styleColorId)

    /**
     * userId may be null and is placed into ReminderRequest as given; the Completable finishes
     * without a body.
     */
    fun sendEmailReminder(ean: String, email: String, userId: String?): Completable =
        restApi.sendEmailReminder(
            mUserRepository.isoCode,
            ReminderRequest(ean, email, userId)
        )

    fun getImageBackground(navigationId: Long) =
        restApi.getImageBackground(mUserRepository.isoCode, navigationId)

    fun getProductMetadata(navigationId: Long) =
        restApi.getProductOverviewMetadata(mUserRepository.isoCode, navigationId)

    /**
     * The iso code is read inside the flatMap, after the token has arrived, not when addToBasket
     * is called. The BasketRequest here carries no positionId, which is what separates it from
     * updateBasketItem.
     */
    fun addToBasket(
        basketId: String?, ean: String, quantity: Int,
        trackingPath: String, fromVoucher: Boolean
    ): Single<BasketEntity> {
        return mOAuthRepository.getValidAccessToken()
            .flatMap {
                restApi.addToBasket(
                    mUserRepository.isoCode, it, BasketRequest(
                        basketId,
                        ean,
                        quantity,
                        trackingPath,
                        fromVoucher
                    )
                ).flatMap { mEspritErrorChecker.validateResponse(it) }
            }
    }

    /**
     * Needs a token like the other basket calls, but its response is returned without
     * validateResponse.
     */
    fun getBasket(basketId: String?): Single<BasketEntity> {
        return mOAuthRepository.getValidAccessToken()
            .flatMap { restApi.getBasket(mUserRepository.isoCode, it, basketId) }
    }

    /**
     * Inside the inner flatMap, it is the delete response, not the token; the token is only used
     * as the second RestApi argument.
     */
    fun deleteBasketItem(positionId: String, basketId: String?) =
        mOAuthRepository.getValidAccessToken()
            .flatMap {
                restApi.deleteBasketItem(
                    mUserRepository.isoCode,
                    it,
                    BasketRemoveRequest(basketId, positionId)
                )
                    .flatMap { mEspritErrorChecker.validateResponse(it) }
            }

    /**
     * Sends the same BasketRequest shape as addToBasket with positionId added, which points the
     * update at an existing basket line.
     */
    fun updateBasketItem(
        positionId: String,
        basketId: String?,
        ean: String,
        quantity: Int,
        trackingPath: String,
        fromVoucher: Boolean
    ) = mOAuthRepository.getValidAccessToken()
        .flatMap {
            restApi.updateBasketItem(
                mUserRepository.isoCode, it, BasketRequest(
                    basketId,
                    ean,
                    quantity,
                    trackingPath,
                    fromVoucher,
                    positionId
                )
            )
                .flatMap { mEspritErrorChecker.validateResponse(it) }
        }

    /**
     * The current access token goes both into the request as the authorization argument and into
     * BasketMergeRequest, next to oldToken. The constructor order is oldBasketId, oldToken,
     * basketId, new token, so swapping arguments would mix up the two baskets.
     */
    fun mergeBaskets(basketId: String?, oldToken: String, oldBasketId: String?) =
        mOAuthRepository.getValidAccessToken()
            .flatMap {
                restApi.mergeBaskets(
                    mUserRepository.isoCode,
                    it,
                    BasketMergeRequest(oldBasketId, oldToken, basketId, it)
                )
                    .flatMap { mEspritErrorChecker.validateResponse(it) }
            }

    fun getColorPickerData(styleNumber: String): Single<ColorSelectionEntity> =
        restApi.getColorPickerData(mUserRepository.isoCode, styleNumber)

    fun getSearchResult(
        page: Int,
        query: String?,
        world: String?,
        searchId: String?
    ) = restApi.getSearchResult(
        mUserRepository.isoCode,
        page, query, world, searchId
    )
        .flatMap { mEspritErrorChecker.validateResponse(it) }

    /**
     * The isoCode here comes from the caller, not from mUserRepository, and username and password
     * are passed straight to RestApi. The response is validated first, so a rejected one still
     * fails the Completable before toCompletable discards the value.
     */
    fun subscribeToNewsletter(
        username: String?, password: String?, isoCode: String?,
        variant: String?, source: String?, mail: String?
    ): Completable =
        restApi.subscribeToNewsletter(
            username, password, isoCode, variant, source,
            NewsletterDataRequest(mail)
        )
            .flatMap { mEspritErrorChecker.validateResponse(it) }
            .toCompletable()

    /**
     * The response is dropped by toCompletable without validateResponse, so only transport-level
     * errors reach the caller.
     */
    fun enablePromo(
        username: String, password: String, promoId: String
    ): Completable =
        restApi.enablePromo(username, password, promoId).toCompletable()

    fun makeReservation(
        customerCity: String, customerFirstName: String, customerGenderTitle: String,
        customerLastName: String, customerStreetAndHouseNumber: String, customerZipCode: String,
        customerEmail: String, customerId: String, price: String,
        ean: String, storeAddress: String,
        storeCity: String, storeEspritLocationId: String,
        storePostcode: String, storeName: String,
        additionalArticlesInfo: Map<String, AdditionalArticleInfo>
    ): Single<ReservationEntity> {
        // Groups the six customer address fields into their own request object; the remaining
        // customer fields go on ReservationRequest.
        val customerAddressAdapter = CustomerAddressRequest(
            customerCity, customerFirstName, customerGenderTitle,
            customerLastName, customerStreetAndHouseNumber, customerZipCode
        )
        // Keeps each map key and wraps only the value, so an empty map produces an empty map in
        // the store request.
        val imageInfoAdapters = additionalArticlesInfo.mapValues {
            AdditionalArticleInfoEntity(it.value)
        }
        // Store details and the converted article info are nested here, one level below the
        // top-level reservation.
        val requestDetailsAdapter = ReservationStoreRequest(
            storeAddress, storeCity,
            storeEspritLocationId, storePostcode,
            storeName, imageInfoAdapters
        )
        val reservationRequest = ReservationRequest(
            customerAddressAdapter, ean,
            customerEmail, customerId, price,
            requestDetailsAdapter
        )
        // Both the reservation body and the iso code go in a single call, whose response is then
        // validated.
        return restApi.makeReservation(mUserRepository.isoCode, reservationRequest)
            .flatMap { mEspritErrorChecker.validateResponse(it) }
    }

    /**
     * Sends no iso code and does not validate the response; eans is forwarded as one string.
     */
    fun obtainNearestStore(
        location: String,
        styleNumber: String, eans: String
    ): Single<List<NearestStoreEntity>> =
        restApi.getNearbyShop(location, styleNumber, eans)
}
