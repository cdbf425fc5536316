/*
 * Pairs the basket articles to delete with a nullable basketId that has no default.
 */
package com.esprit.espritapp.domain.model.usecase

import com.esprit.espritapp.domain.model.BasketArticle

data class DeleteBasketItemUseCaseModel(
    val itemsToDelete: List<BasketArticle>,
    val basketId: String?
)
