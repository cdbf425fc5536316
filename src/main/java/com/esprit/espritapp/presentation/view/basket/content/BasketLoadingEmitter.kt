/*
 * Emits a loading status into a basket flow collector, labelled with the second element of the
 * held pair so the category name stays set.
 */
package com.esprit.espritapp.presentation.view.basket.content

import kotlinx.coroutines.flow.FlowCollector
import result.BasketState
import result.emitState

class BasketLoadingEmitter(
        private val result: Pair<String, String>
) {
    suspend operator fun invoke(collector: FlowCollector<BasketState>) {
        emitState(
                collector,
                BasketViewState.Status(
                        isLoading = true,
                        selectedCategoryName = result.second
                )
        )
    }
}
