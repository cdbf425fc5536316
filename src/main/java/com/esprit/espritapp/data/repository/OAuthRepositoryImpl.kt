/*
 * Supplies an OAuth access token, fetching or refreshing one when needed and caching it in
 * OAuthStorage. getValidAccessToken reads the stored expiration time: 0 means no token yet, so a
 * new one is requested; a past time triggers a refresh with the stored refresh token; otherwise
 * nothing is fetched and the stored access token is returned. Fetched data is saved before its
 * token is emitted. logout revokes the token on the server, clears storage whether or not that
 * succeeds, and never reports an error.
 */
package com.esprit.espritapp.data.repository

import com.esprit.espritapp.domain.model.OAuthData
import com.esprit.espritapp.domain.repository.OAuthRepository
import com.esprit.espritapp.domain.repository.UserStorage
import com.esprit.espritapp.data.network.RestApiArvatoService
import com.esprit.espritapp.data.persistence.OAuthStorage
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Single
import java.util.Date

class OAuthRepositoryImpl(
        private val oAuthStorage: OAuthStorage,
        private val userStorage: UserStorage,
        private val restApiArvatoService: RestApiArvatoService) : OAuthRepository {

    override fun getValidAccessToken(): Single<String> {
        // Deferring makes the expiration time be read at each subscription, not when the Single is
        // built.
        return Single.defer {
            Single.just(oAuthStorage.accessTokenExpirationTime)
        }
                .flatMapMaybe { expirationDate ->
                    when {
                        expirationTimeNotSet(expirationDate) -> getNewOAuthToken()
                        isTokenExpired(expirationDate) -> updateToken(oAuthStorage.refreshToken)
                        else -> Maybe.empty<OAuthData>()
                    }
                            .doOnSuccess { saveData(it) }
                            .map { oAuthData -> oAuthData.accessToken }
                }
                .switchIfEmpty(Single.fromCallable { oAuthStorage.accessToken })
    }

    override fun logout(): Completable {
        return Completable.defer {
            // Storage is cleared on both the success and the error path, and onErrorComplete then
            // hides the error from callers.
            restApiArvatoService.logOutToken(oAuthStorage.accessToken)
                    .andThen(Completable.fromAction(oAuthStorage::clear))
                    .doOnError { oAuthStorage.clear() }
        }
                .onErrorComplete()
    }

    private fun isTokenExpired(expirationDate: Long): Boolean {
        // The stored value is treated as milliseconds since the epoch and compared with the
        // current time.
        return Date(expirationDate).before(Date())
    }

    private fun expirationTimeNotSet(expirationTime: Long): Boolean {
        return expirationTime == 0L
    }

    private fun updateToken(refreshToken: String): Maybe<OAuthData> {
        return restApiArvatoService.refreshToken(refreshToken)
                .map { contentResponse -> contentResponse.map() }
                .toMaybe()
    }

    private fun getNewOAuthToken(): Maybe<OAuthData> {
        // When no user is logged in, the literal "unregistered" is sent as both username and
        // password.
        return restApiArvatoService.getNewToken(
                if (userStorage.isLoggedIn) userStorage.username else "unregistered",
                if (userStorage.isLoggedIn) userStorage.password else "unregistered")
                .map { contentResponse -> contentResponse.map() }
                .toMaybe()
    }

    private fun saveData(oAuthData: OAuthData): OAuthStorage {
        oAuthStorage.accessToken = oAuthData.accessToken
        oAuthStorage.refreshToken = oAuthData.refreshToken
        // The Date's epoch milliseconds are stored, which is the form isTokenExpired reads back.
        oAuthStorage.accessTokenExpirationTime = oAuthData.expiresIn.time
        return oAuthStorage
    }
}
