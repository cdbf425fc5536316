/*
 * Per-value collector used by LoginStateFlowMapper. It unwraps each upstream BasketState as a
 * nullable UserProfile, then emits a BasketSuccess that pairs the login-offer flag with the value
 * of the state captured at construction.
 */
package com.esprit.espritapp.presentation.view.basket.content

import state.BasketState
import state.requireValue
import model.FeatureFlag
import model.UserProfile
import kotlinx.coroutines.flow.FlowCollector

internal class LoginStateFlowCollector(
    private val downstream: FlowCollector<Any?>,
    private val model: BasketViewModel,
    private val state: BasketState,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // The cast throws ClassCastException if upstream emits anything other than a BasketState.
        val profile = (value as BasketState).requireValue() as UserProfile?
        val isEnabled = profile?.features()?.isEnabled(FeatureFlag.LOGIN_REGISTRATION_ENABLED) ?: false
        // First: whether login/registration should be offered to a guest user
        val payload = Pair(isEnabled && !model.loginStatus.isLoggedIn(), state.requireValue())
        downstream.emit(BasketState.BasketSuccess(payload = payload))
    }
}
