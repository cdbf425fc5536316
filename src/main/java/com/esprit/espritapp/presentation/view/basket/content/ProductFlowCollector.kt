/*
 * Per-value collector for ProductFlowMapper. It casts each upstream BasketState's value to
 * ProductAdditionalData and emits a BasketSuccess whose payload is model.buildBasket for that
 * product and the fixed source.
 */
package com.esprit.espritapp.presentation.view.basket.content

import state.BasketState
import state.requireValue
import model.ProductAdditionalData
import model.ProductSource
import kotlinx.coroutines.flow.FlowCollector

internal class ProductFlowCollector(
    private val downstream: FlowCollector<Any?>,
    private val model: BasketViewModel,
    private val source: ProductSource,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        val product = (value as BasketState).requireValue() as ProductAdditionalData
        downstream.emit(BasketState.BasketSuccess(payload = model.buildBasket(product, source)))
    }
}
