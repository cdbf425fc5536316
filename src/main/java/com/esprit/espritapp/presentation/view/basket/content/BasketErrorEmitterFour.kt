/*
 * Forwards the error carried by the held basket failure to the given flow collector through
 * emitError.
 */
package com.esprit.espritapp.presentation.view.basket.content

import kotlinx.coroutines.flow.FlowCollector
import result.BasketState
import result.emitError

class BasketErrorEmitterFour(
        private val failure: BasketState.BasketFailure
) {
    suspend operator fun invoke(collector: FlowCollector<BasketState>) {
        emitError(collector, failure.error)
    }
}
