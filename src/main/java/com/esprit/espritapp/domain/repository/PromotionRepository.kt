/*
 * Enables a promotion from a username, password and promo id, returning a Completable.
 */
package com.esprit.espritapp.domain.repository

import io.reactivex.Completable

interface PromotionRepository {

    fun enablePromotion(username: String, password: String, promoId: String): Completable
}
