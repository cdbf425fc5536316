/*
 * Holds one nullable BasketArticle being edited, with start, reset and query calls.
 */
package com.esprit.espritapp.domain.repository

import com.esprit.espritapp.domain.model.BasketArticle

interface BasketItemEditionRepository {

    fun isEditionOngoing(): Boolean

    fun startEdition(article: BasketArticle)
    fun reset()
    /**
     * The result is nullable, so callers must handle the case where no article is held.
     */
    fun getBasketArticle(): BasketArticle?
}
