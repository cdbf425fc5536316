/*
 * Extends the banners result by adding timeOfDay and userName, and passes its overriding
 * bannerGroup to the parent constructor.
 */
package com.esprit.espritapp.domain.model.usecase

import com.esprit.espritapp.domain.model.BannerGroup

data class GetStartPageGreetingsUseCaseResult(
    override val bannerGroup: BannerGroup,
    val timeOfDay: TimeOfDay,
    val userName: String
) : GetStartPageBannersUseCaseResult(bannerGroup)
