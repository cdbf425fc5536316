/*
 * Clearing only emits a RefreshRequested action and removes no items here.
 */
package com.esprit.espritapp.presentation.view.basket.content

internal class ClearBasketAction(private val model: BasketViewModel) {
    suspend fun clearBasket() {
        model.basketActions.emit(BasketAction.RefreshRequested)
    }
}
