/*
 * Emits the BasketFailure captured at construction into the supplied collector and changes no
 * basket data.
 */
package com.esprit.espritapp.presentation.view.basket.content

import state.BasketState
import kotlinx.coroutines.flow.FlowCollector

internal class RemoveItemAction(private val failure: BasketState.BasketFailure) {
    suspend fun removeItem(collector: FlowCollector<Any?>) {
        collector.emit(failure)
    }
}
