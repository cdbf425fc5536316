/*
 * Supplies an access token as a Single and performs logout as a Completable.
 */
package com.esprit.espritapp.domain.repository

import io.reactivex.Completable
import io.reactivex.Single

interface OAuthRepository {

    fun getValidAccessToken(): Single<String>

    fun logout(): Completable

}
