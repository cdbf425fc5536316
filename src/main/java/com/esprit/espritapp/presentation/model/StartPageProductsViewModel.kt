/*
 * Start-page product row item holding the group title, recommendation list and slider index,
 * tagged PRODUCTS and holding no banner.
 */
package com.esprit.espritapp.presentation.model

import com.esprit.espritapp.domain.model.Recommendation

data class StartPageProductsViewModel(
        val title: String,
        val recommendationList: List<Recommendation>,
        val sliderIndex:        Int):
        StartPageViewModel(StartPageViewModel.Type.PRODUCTS)
