/*
 * Start-page greeting item pairing a slider banner with the time of day and the user name, tagged
 * GREETINGS.
 */
package com.esprit.espritapp.presentation.model

import com.esprit.espritapp.domain.model.Banner
import com.esprit.espritapp.domain.model.usecase.TimeOfDay

data class StartPageGreetingViewModel(
        override val banner: Banner,
        val timeOfDay: TimeOfDay,
        val userName:  String):
        StartPageBannerViewModel(StartPageViewModel.Type.GREETINGS,
                               banner)
