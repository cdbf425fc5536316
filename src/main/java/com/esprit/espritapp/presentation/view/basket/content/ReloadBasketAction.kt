/*
 * Has the same effect as RefreshBasketAction: it emits one RefreshRequested basket action.
 */
package com.esprit.espritapp.presentation.view.basket.content

internal class ReloadBasketAction(private val model: BasketViewModel) {
    suspend fun reloadBasket() {
        model.basketActions.emit(BasketAction.RefreshRequested)
    }
}
