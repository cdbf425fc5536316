/*
 * Sits between callers and the two account-service interfaces, and fills in what callers should
 * not supply. Token calls get the client credentials and the grant type from the constants. The
 * prepare calls take the ISO code from UserRepository at the moment each call is made. Every
 * method returns the Retrofit Single or Completable as is, with no added error handling.
 */
package com.esprit.espritapp.data.network

import com.esprit.espritapp.data.model.entity.CheckoutDataEntity
import com.esprit.espritapp.data.model.entity.MyOrdersPreparationEntity
import com.esprit.espritapp.data.model.entity.OAuthDataEntity
import com.esprit.espritapp.domain.repository.UserRepository

import io.reactivex.Completable
import io.reactivex.Single

class RestApiArvatoService(val mApiOAuth: RestApiArvatoOAuth,
                           val mApiOther: RestApiArvato,
                           val mUserRepository: UserRepository) {

    fun logOutToken(accessToken: String): Completable {
        return mApiOAuth.logOutToken(accessToken)
    }

    fun refreshToken(refreshToken: String): Single<OAuthDataEntity> {
        return mApiOAuth.refreshToken(CLIENT_ID,
                CLIENT_SECRET,
                OAUTH_GRANT_REFRESH,
                refreshToken)
    }

    fun getNewToken(username: String, password: String): Single<OAuthDataEntity> {
        return mApiOAuth.getNewToken(CLIENT_ID,
                CLIENT_SECRET, OAUTH_GRANT_PASSWORD,
                username,
                password)
    }

    fun getCheckoutData(basketToken: String,
                        additionalParams: String,
                        basketId: String): Single<CheckoutDataEntity> {
        // The ISO code is read from the user repository at each call, so a change there shows up
        // in the next request.
        return mApiOther.getCheckoutData(mUserRepository.genericIsoCode,
                basketToken,
                additionalParams,
                basketId)
    }

    fun getMyOrdersInfo(oAuthToken: String,
                        additionalParams: String): Single<MyOrdersPreparationEntity> {
        return mApiOther.getMyOrdersData(mUserRepository.genericIsoCode,
                oAuthToken,
                additionalParams)
    }

    companion object {

        /**
         * The grant_type values that pick, on the shared token endpoint, between a login with
         * password and a token refresh.
         */
        private const val OAUTH_GRANT_PASSWORD = "password"
        private const val OAUTH_GRANT_REFRESH = "refresh_token"
        private const val CLIENT_ID = "YOUR_CLIENT_ID"
        private const val CLIENT_SECRET = "YOUR_CLIENT_SECRET"

    }
}
