/*
 * Start-page item for one banner of a tile group, tagged with the CATEGORIES type.
 */
package com.esprit.espritapp.presentation.model

import com.esprit.espritapp.domain.model.Banner

data class StartPageCategoriesViewModel(
        override val banner: Banner):
        StartPageBannerViewModel(StartPageViewModel.Type.CATEGORIES,
                               banner)
