/*
 * Maps a banner-group use-case result to the list of start-page items to show. The group type
 * picks one item kind per banner, and a tile group gets a categories title item first. Slider and
 * product groups need the result to be the greetings or products subtype, whose extra fields fill
 * the items.
 */
@file:JvmName("StartPageViewModelKt")

package com.esprit.espritapp.presentation.model

import com.esprit.espritapp.domain.model.BannerGroup
import com.esprit.espritapp.domain.model.usecase.GetStartPageBannersUseCaseResult
import com.esprit.espritapp.domain.model.usecase.GetStartPageGreetingsUseCaseResult
import com.esprit.espritapp.domain.model.usecase.GetStartPageProductsUseCaseResult
import com.esprit.espritapp.presentation.model.mapper.ViewModelMapper

fun ViewModelMapper.transform(
    result: GetStartPageBannersUseCaseResult): List<StartPageViewModel> {
    val startPageViewModels: MutableList<StartPageViewModel> = mutableListOf()
    val bannerGroup = result.bannerGroup

    // An empty group returns an empty list, with no title item even for a tile group.
    if (bannerGroup.banners.isEmpty()) {
        return startPageViewModels
    }

    val groupType = bannerGroup.groupType
    if (BannerGroup.Type.TILE == groupType) {
        startPageViewModels.add(StartPageCategoriesTitleViewModel(bannerGroup.title))
    }

    bannerGroup.banners.forEach { banner ->
        val viewModel: StartPageViewModel? = when (groupType) {
            BannerGroup.Type.SLIDER   -> {
                // A slider group that arrives in any other result type makes this cast throw.
                val greetingsUseCaseResult = result as GetStartPageGreetingsUseCaseResult
                StartPageGreetingViewModel(banner,
                                         greetingsUseCaseResult.timeOfDay,
                                         greetingsUseCaseResult.userName)
            }
            BannerGroup.Type.STANDARD -> StartPageStandardViewModel(bannerGroup.title, banner)
            BannerGroup.Type.TILE     -> StartPageCategoriesViewModel(banner)
            // The banner is not used here, so a products group with two banners yields two equal
            // items.
            BannerGroup.Type.PRODUCTS -> {
                val productsUseCaseResult = result as GetStartPageProductsUseCaseResult
                StartPageProductsViewModel(bannerGroup.title,
                                         productsUseCaseResult.recommendations,
                                         productsUseCaseResult.sliderIndex)
            }
            else                      -> null
        }
        if (viewModel != null) {
            startPageViewModels.add(viewModel)
        }
    }

    return startPageViewModels
}
