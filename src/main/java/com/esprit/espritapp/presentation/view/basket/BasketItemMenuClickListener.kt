/*
 * Callback for a tap on a basket row's menu, given that row's article.
 */
package com.esprit.espritapp.presentation.view.basket

import com.esprit.espritapp.domain.model.BasketArticle

interface BasketItemMenuClickListener {
    fun onMenuClick(item: BasketArticle)
}
