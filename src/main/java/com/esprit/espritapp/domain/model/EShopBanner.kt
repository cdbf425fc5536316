/*
 * Carries a banner's type name, image name, target and link as strings.
 */
package com.esprit.espritapp.domain.model

data class EShopBanner(
    val bannerTypeName: String,
    val imageName: String,
    val target: String,
    val link: String
)
