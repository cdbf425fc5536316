/*
 * Holds the categories to show and which index is selected first.
 */
package com.esprit.espritapp.presentation.model

import com.esprit.espritapp.domain.model.Category

data class CategoriesViewModel(
    val categories: List<Category>,
    val startingIndex: Int
) {
    companion object {
        const val WOMEN_CATEGORY_ID = 8L
        const val MEN_CATEGORY_ID = 105L
    }
}
