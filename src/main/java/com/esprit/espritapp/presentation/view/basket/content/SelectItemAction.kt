/*
 * Emits the stored BasketFailure into the collector passed as item; this emit is its only effect.
 */
package com.esprit.espritapp.presentation.view.basket.content

import state.BasketState
import kotlinx.coroutines.flow.FlowCollector

internal class SelectItemAction(private val failure: BasketState.BasketFailure) {
    suspend fun selectItem(item: FlowCollector<Any?>) {
        item.emit(failure)
    }
}
