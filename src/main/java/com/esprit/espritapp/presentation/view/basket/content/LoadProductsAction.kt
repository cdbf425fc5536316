/*
 * Forwards an already loaded item list and its product source unchanged to the view model's
 * product action stream.
 */
package com.esprit.espritapp.presentation.view.basket.content

import model.ProductSource

internal class LoadProductsAction(
    private val model: BasketViewModel,
    private val source: ProductSource,
    private val items: List<Any?>,
) {
    suspend fun collectProducts() {
        model.productActions.emit(ProductAction.ProductsLoaded(source, items))
    }
}
