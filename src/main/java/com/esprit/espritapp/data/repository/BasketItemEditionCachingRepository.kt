/*
 * Exposes basket item edition state, meaning the article being edited and whether an edit is
 * ongoing, by passing each call straight to a cache.
 */
package com.esprit.espritapp.data.repository

import com.esprit.espritapp.data.persistence.BasketItemEditionCache
import com.esprit.espritapp.domain.model.BasketArticle
import com.esprit.espritapp.domain.repository.BasketItemEditionRepository

/**
 * Holds no state of its own. Edition state lives in the injected cache.
 */
class BasketItemEditionCachingRepository(private val basketItemEditionCache: BasketItemEditionCache) : BasketItemEditionRepository {

    override fun getBasketArticle(): BasketArticle? {
        return basketItemEditionCache.basketArticle
    }

    override fun isEditionOngoing(): Boolean {
        return basketItemEditionCache.isEditionOngoing()
    }

    override fun startEdition(article: BasketArticle) {
        basketItemEditionCache.startEdition(article)
    }

    override fun reset() {
        basketItemEditionCache.reset()
    }
}
