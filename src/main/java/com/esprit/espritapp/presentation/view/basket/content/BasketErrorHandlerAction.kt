/*
 * Handles a basket-loading error in one of two ways. Unknown-host, interrupted-IO and connect
 * failures only emit an offline notice. Any other error resets the basket view state, empties the
 * cart items, reports the error and then requests a refresh.
 */
package com.esprit.espritapp.presentation.view.basket.content

import logging.ErrorReporter
import java.io.InterruptedIOException
import java.net.ConnectException
import java.net.UnknownHostException

internal class BasketErrorHandlerAction(
    private val error: Throwable,
    private val model: BasketViewModel,
) {
    suspend fun handle() {
        if (error is UnknownHostException || error is InterruptedIOException || error is ConnectException) {
            // Basket state and cart items are left unchanged on this network path.
            model.basketActions.emit(BasketAction.OfflineNotice)
        } else {
            model.basketState.setValue(BasketScreenState.BasketViewState(!model.loginStatus.isLoggedIn(), ""))
            model.cartItems.update(emptyList())
            ErrorReporter.report(error, "Error while getting basket")
            model.basketActions.emit(BasketAction.RefreshRequested)
        }
    }
}
