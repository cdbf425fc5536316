/*
 * Turns an empty basket into a non-loading status view state labelled with the second element of
 * the held pair.
 */
package com.esprit.espritapp.presentation.view.basket.content

import model.BasketMessageSource
import model.BasketMessageType

class BasketEmptyStateMapper(
        private val result: Pair<String, String>
) {
    suspend operator fun invoke(source: BasketMessageSource): BasketViewState {
        val message = source.messageFor(BasketMessageType.BASKET_EMPTY)
        // A null message is not passed on, so the status keeps its own default message.
        return if (message != null)
            BasketViewState.Status(
                    isLoading = false,
                    selectedCategoryName = result.second,
                    message = message
            )
        else {
            BasketViewState.Status(
                    isLoading = false,
                    selectedCategoryName = result.second
            )
        }
    }
}
