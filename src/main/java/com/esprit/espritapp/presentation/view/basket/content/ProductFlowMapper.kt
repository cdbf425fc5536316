/*
 * Flow wrapper that passes every upstream value through a ProductFlowCollector bound to one
 * product source. Each collect starts a new upstream collection.
 */
package com.esprit.espritapp.presentation.view.basket.content

import model.ProductSource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class ProductFlowMapper(
    private val upstream: Flow<Any?>,
    private val model: BasketViewModel,
    private val source: ProductSource,
) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        upstream.collect(ProductFlowCollector(collector, model, source))
    }
}
