/*
 * Checks the stored profile with isDiscountApplied; on success it turns on refreshing and then
 * emits DiscountApplied, otherwise it emits DiscountRejected.
 */
package com.esprit.espritapp.presentation.view.basket.content

import model.UserProfile

internal class ApplyDiscountAction(
    private val model: BasketViewModel,
    private val discount: UserProfile,
) {
    suspend fun applyDiscount() {
        if (model.isDiscountApplied(discount)) {
            model.loginStatus.setRefreshing(true)
            model.basketActions.emit(BasketAction.DiscountApplied)
        } else {
            model.basketActions.emit(BasketAction.DiscountRejected)
        }
    }
}
