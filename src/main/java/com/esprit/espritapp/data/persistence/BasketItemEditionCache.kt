/*
 * Holds at most one basket article under edit; an edition counts as ongoing from startEdition
 * until reset clears it.
 */
package com.esprit.espritapp.data.persistence

import com.esprit.espritapp.domain.model.BasketArticle

class BasketItemEditionCache {

    var basketArticle: BasketArticle? = null
        private set

    fun isEditionOngoing(): Boolean {
        return basketArticle != null
    }

    fun startEdition(article: BasketArticle) {
        this.basketArticle = article
    }

    fun reset() {
        basketArticle = null
    }
}
