/*
 * Sends a promotion activation to the REST service with the username, password and promotion id in
 * that order. The service's Completable is returned unchanged, so success or failure comes only
 * from it.
 */
package com.esprit.espritapp.data.repository

import com.esprit.espritapp.data.network.RestApiService
import com.esprit.espritapp.domain.repository.PromotionRepository
import io.reactivex.Completable

class PromotionRepositoryImpl(private val restApiService: RestApiService) : PromotionRepository {

    override fun enablePromotion(username: String, password: String, promoId: String): Completable =
            restApiService.enablePromo(
                    username,
                    password,
                    promoId
            )
}
