/*
 * Basket repository backed by two REST services. Basket operations go to one service and checkout
 * data to the other. Each method forwards its arguments unchanged and maps the returned entity
 * into a domain model with that entity's map function, so service errors reach the caller through
 * the Single.
 */
package com.esprit.espritapp.data.repository

import com.esprit.espritapp.data.model.entity.BasketEntity
import com.esprit.espritapp.data.model.entity.CheckoutDataEntity
import com.esprit.espritapp.data.network.RestApiArvatoService
import com.esprit.espritapp.data.network.RestApiService
import com.esprit.espritapp.domain.model.Basket
import com.esprit.espritapp.domain.model.CheckoutData
import com.esprit.espritapp.domain.repository.BasketRepository

import io.reactivex.Single

class BasketRepositoryImpl(
        private val restApiService: RestApiService,
        private val restApiArvatoService: RestApiArvatoService
) : BasketRepository {

    /**
     * basketId may be null and is forwarded as is. The Single emits the basket the service returns
     * after the add.
     */
    override fun addToBasket(basketId: String?, ean: String, quantity: Int, trackingPath: String, fromVoucher: Boolean): Single<Basket> {
        return restApiService.addToBasket(basketId, ean, quantity, trackingPath, fromVoucher)
                .map(BasketEntity::map)
    }

    override fun getCheckoutData(basketToken: String, additionalParams: String, basketId: String?): Single<CheckoutData> {
        // Callers must pass a non-null basketId. A null value throws NullPointerException when
        // this method is called, before any Single is returned.
        return restApiArvatoService.getCheckoutData(basketToken, additionalParams, basketId!!)
                .map(CheckoutDataEntity::map)
    }

    override fun getBasket(basketId: String?): Single<Basket> {
        return restApiService.getBasket(basketId)
                .map(BasketEntity::map)
    }

    override fun deleteBasketItem(positionId: String, basketId: String?): Single<Basket> {
        return restApiService.deleteBasketItem(positionId, basketId)
                .map(BasketEntity::map)
    }

    override fun updateBasketItem(positionId: String, basketId: String?, ean: String, quantity: Int, trackingPath: String, fromVoucher: Boolean): Single<Basket> {
        return restApiService.updateBasketItem(positionId, basketId, ean, quantity, trackingPath, fromVoucher)
                .map(BasketEntity::map)
    }

    /**
     * Both basket ids may be null and are forwarded with the old OAuth token. The service's
     * resulting basket is mapped like the others.
     */
    override fun mergeBaskets(basketId: String?, oldOAuthToken: String, oldBasketId: String?): Single<Basket> {
        return restApiService.mergeBaskets(basketId, oldOAuthToken, oldBasketId)
                .map(BasketEntity::map)
    }
}
