/*
 * Swaps a basket position to another article, chosen by style, colour and size, and records
 * analytics for the swap. The chain reads the basket and reports each item with the old EAN as
 * deleted. It then loads the product colour, picks the article of the requested size and updates
 * the position with that article's EAN. Afterwards it reports the matching new items as added and
 * passes the basket quantity to the update service before emitting the basket.
 */
package com.esprit.espritapp.domain.interactor

import com.esprit.espritapp.domain.interactor.base.SingleUseCase
import com.esprit.espritapp.domain.model.Basket
import com.esprit.espritapp.domain.model.Article
import com.esprit.espritapp.domain.model.ProductColor
import com.esprit.espritapp.domain.model.usecase.UpdateBasketItemUseCaseModel
import com.esprit.espritapp.domain.repository.BasketRepository
import com.esprit.espritapp.domain.repository.ProductRepository
import com.esprit.espritapp.domain.scheduler.ComposedScheduler
import com.esprit.espritapp.domain.service.BasketUpdateService
import com.esprit.espritapp.domain.tracking.Analytics

import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.functions.Function

class UpdateBasketItemAttributeUseCase(
        scheduler: ComposedScheduler,
        private val basketRepository: BasketRepository,
        private val productRepository: ProductRepository,
        private val basketUpdateService: BasketUpdateService,
        private val analytics: Analytics)
    : SingleUseCase<UpdateBasketItemUseCaseModel, Basket>(scheduler) {

    override fun buildUseCaseObservable(model: UpdateBasketItemUseCaseModel): Single<Basket> =
            trackBasketArticleDelete(model.basketId, model.ean)
                    .flatMapSingle {
                        // Runs once for each matching old item, and only the last product colour
                        // is kept. If no item has the old EAN, lastOrError fails the chain, so the
                        // basket is never updated.
                        productRepository.getProductColor(model.styleId, model.colorId)
                    }.lastOrError()
                    .flatMap {

                        findArticle(it, model.size)
                    }.flatMap {
                        basketRepository.updateBasketItem(
                                positionId = model.positionId,
                                basketId = model.basketId,
                                ean = it.ean,
                                quantity = model.quantity,
                                trackingPath = model.trackingPath,
                                fromVoucher = model.isFromVoucher)
                    }.flatMap(trackNewBasketArticle(model.styleId, model.colorId, model.size))
                    .map {
                        // Passes the basket's quantity to the service; the basket itself is
                        // emitted unchanged.
                        basketUpdateService.updateBasket(it.quantity)
                        it
                    }

    private fun trackBasketArticleDelete(basketId: String?, ean: String) =
            basketRepository.getBasket(basketId)
                    .flattenAsObservable {
                        it.items
                    }.filter {
                        dropPosition ->
                        dropPosition.ean == ean
                    }.doOnNext {
                        analytics.basketItemDeleted(it)
                    }

    /**
     * Returned as an RxJava Function so it can be handed straight to flatMap. It tracks an add for
     * every item matching style, colour and size, then emits the same basket, and it fails through
     * lastOrError if nothing matches.
     */
    private fun trackNewBasketArticle(styleId: String?, colorId: String?, size: String?): Function<Basket, SingleSource<Basket>> =
            Function {
                Observable.fromIterable(it.items)
                        .filter { basketArticle ->
                            basketArticle.styleNumber == styleId && basketArticle.colorId == colorId && basketArticle.size == size
                        }.flatMapSingle { basketArticle ->
                            analytics.trackBasketItemAdd(basketArticle)
                            Single.just(it)
                        }.lastOrError()
            }

    /**
     * Takes the first article whose size equals the requested one. With no such article the Single
     * fails with NoSuchElementException, which stops the update.
     */
    private fun findArticle(it: ProductColor, size: String?): Single<Article> =
            Single.just(it)
                    .map {
                        it.articles
                    }
                    .flattenAsObservable { it }
                    .filter {
                        dropArticle ->
                        dropArticle.size == size
                    }
                    .firstOrError()
}
