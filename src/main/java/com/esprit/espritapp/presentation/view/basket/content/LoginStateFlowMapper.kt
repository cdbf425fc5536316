/*
 * Wraps an upstream flow so each collector receives values mapped by LoginStateFlowCollector.
 * Nothing runs until collect is called, and each collect collects upstream again.
 */
package com.esprit.espritapp.presentation.view.basket.content

import state.BasketState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class LoginStateFlowMapper(
    private val upstream: Flow<Any?>,
    private val model: BasketViewModel,
    private val state: BasketState,
) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        upstream.collect(LoginStateFlowCollector(collector, model, state))
    }
}
