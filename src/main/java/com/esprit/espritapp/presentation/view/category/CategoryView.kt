/*
 * Contract the presenter drives: it reads the pager index and the optional initial category id,
 * and asks for pages, backgrounds and search.
 */
package com.esprit.espritapp.presentation.view.category

import com.esprit.espritapp.domain.model.Category
import com.esprit.espritapp.presentation.base.MvpView

interface CategoryView : MvpView {
    fun setup()
    fun showCategories(categories: List<Category>)
    fun openSearch()

    val selectedCategoryPageIndex: Int
    val initialSelectionCategoryId: String?
    fun getCategoryByPageIndex(index: Int): Category?
    fun selectCategoryByPageIndex(index: Int)
    fun setBackground(index: Int)
}
