/*
 * Extends the banner-only start page result with recommendations and a slider index, passing the
 * same banner group up to the parent constructor.
 */
package com.esprit.espritapp.domain.model.usecase

import com.esprit.espritapp.domain.model.BannerGroup
import com.esprit.espritapp.domain.model.Recommendation

data class GetStartPageProductsUseCaseResult(override val bannerGroup: BannerGroup, val recommendations: List<Recommendation>, val sliderIndex: Int) : GetStartPageBannersUseCaseResult(bannerGroup)
