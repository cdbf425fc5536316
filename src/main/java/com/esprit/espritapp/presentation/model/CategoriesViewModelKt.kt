/*
 * Builds a CategoriesViewModel and picks the starting tab. An initial category ID takes priority;
 * when it finds nothing, a non-negative initialIndex is used as given, without checking it against
 * the list size. A negative index instead falls back to the gender default category, then to 0.
 */
@file:JvmName("CategoriesViewModelKt")

package com.esprit.espritapp.presentation.model

import com.esprit.espritapp.domain.model.Category
import com.esprit.espritapp.domain.model.User
import com.esprit.espritapp.presentation.model.mapper.ViewModelMapper

fun ViewModelMapper.transform(
    gender: User.Gender,
    categories: List<Category>,
    initialIndex: Int,
    initialCategoryId: String?
): CategoriesViewModel {

    fun indexOfCategory(categories: List<Category>, id: Long?) =
        categories.withIndex().find { id != null && it.value.navigationId == id }?.index

    val defaultCategoryId = if (gender == User.Gender.MALE) CategoriesViewModel.MEN_CATEGORY_ID else CategoriesViewModel.WOMEN_CATEGORY_ID

    // Example: initialCategoryId "abc" gives null, so no match; with initialIndex -1 and MALE, the
    // index of navigation ID 105 is used, or 0 if that ID is absent.
    val categoryIndex = indexOfCategory(categories, initialCategoryId?.toLongOrNull())
        ?: if (initialIndex < 0) indexOfCategory(categories, defaultCategoryId) else initialIndex

    return CategoriesViewModel(
        categories = categories,
        startingIndex = categoryIndex ?: 0
    )
}
