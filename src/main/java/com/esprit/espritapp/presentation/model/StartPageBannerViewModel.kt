/*
 * Base for start page banner items of a given group type. It exposes the wrapped banner's title,
 * text, image URL and navigation id as read-through properties.
 */
package com.esprit.espritapp.presentation.model

import com.esprit.espritapp.domain.model.Banner

abstract class StartPageBannerViewModel(groupType: StartPageViewModel.Type, open val banner: Banner) :
    StartPageViewModel(groupType) {

    val title: String get() = banner.title

    val text: String? get() = banner.text

    val imageUrl: String? get() = banner.imageUrl

    val navigationId: String get() = banner.navigationId
}
