/*
 * Start-page item for a banner of a standard group, together with its header text, tagged
 * STANDARD.
 */
package com.esprit.espritapp.presentation.model

import com.esprit.espritapp.domain.model.Banner

data class StartPageStandardViewModel(
        val header: String,
        override val banner: Banner):
        StartPageBannerViewModel(StartPageViewModel.Type.STANDARD,
                               banner)
