/*
 * A start page item holding only a title, always of type CATEGORIES_TITLE.
 */
package com.esprit.espritapp.presentation.model

data class StartPageCategoriesTitleViewModel(val title: String) :
    StartPageViewModel(StartPageViewModel.Type.CATEGORIES_TITLE)
