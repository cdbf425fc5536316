/*
 * Open result carrying a bannerGroup that subclasses may extend and override.
 */
package com.esprit.espritapp.domain.model.usecase

import com.esprit.espritapp.domain.model.BannerGroup

open class GetStartPageBannersUseCaseResult(open val bannerGroup: BannerGroup)
