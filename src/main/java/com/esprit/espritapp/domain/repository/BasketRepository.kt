/*
 * Basket operations in which each change returns the resulting Basket as an RxJava Single, so
 * callers get the updated state after every change. Checkout data is fetched separately as
 * CheckoutData. basketId is nullable in every call.
 */
package com.esprit.espritapp.domain.repository

import com.esprit.espritapp.domain.model.Basket
import com.esprit.espritapp.domain.model.CheckoutData
import io.reactivex.Single

interface BasketRepository {

    fun getBasket(basketId: String?): Single<Basket>

    fun deleteBasketItem(positionId: String, basketId: String?): Single<Basket>

    fun updateBasketItem(
            positionId: String,
            basketId: String?,
            ean: String,
            quantity: Int,
            trackingPath: String,
            fromVoucher: Boolean
    ): Single<Basket>

    fun addToBasket(
            basketId: String?,
            ean: String,
            quantity: Int,
            trackingPath: String,
            fromVoucher: Boolean
    ): Single<Basket>

    /**
     * oldOAuthToken is non-null, but both basket ids are nullable, so a merge can be requested
     * without either id.
     */
    fun mergeBaskets(
            basketId: String?,
            oldOAuthToken: String,
            oldBasketId: String?
    ): Single<Basket>

    fun getCheckoutData(
            basketToken: String,
            additionalParams: String,
            basketId: String?
    ): Single<CheckoutData>

}
