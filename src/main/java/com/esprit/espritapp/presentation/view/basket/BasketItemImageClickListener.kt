/*
 * Callback for a tap on a basket row's image, given that row's article.
 */
package com.esprit.espritapp.presentation.view.basket

import com.esprit.espritapp.domain.model.BasketArticle

interface BasketItemImageClickListener {
    fun onImageClick(item: BasketArticle)
}
