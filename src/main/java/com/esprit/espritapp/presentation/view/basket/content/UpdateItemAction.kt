/*
 * Emits the BasketFailure captured at construction into the supplied collector and does nothing
 * else.
 */
package com.esprit.espritapp.presentation.view.basket.content

import state.BasketState
import kotlinx.coroutines.flow.FlowCollector

internal class UpdateItemAction(private val failure: BasketState.BasketFailure) {
    suspend fun updateItem(collector: FlowCollector<Any?>) {
        collector.emit(failure)
    }
}
