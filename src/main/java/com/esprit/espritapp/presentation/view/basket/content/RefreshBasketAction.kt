/*
 * Emits one RefreshRequested action on the view model's basket action stream and suspends while
 * that emit suspends.
 */
package com.esprit.espritapp.presentation.view.basket.content

internal class RefreshBasketAction(private val model: BasketViewModel) {
    suspend fun refreshBasket() {
        model.basketActions.emit(BasketAction.RefreshRequested)
    }
}
