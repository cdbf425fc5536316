/*
 * Holds the banner list that Gson reads from the JSON key banner.
 */
package com.esprit.espritapp.data.model.response

import com.esprit.espritapp.data.model.entity.EShopBannerEntity
import com.google.gson.annotations.SerializedName

/**
 * The list may be null, so callers must handle null.
 */
data class BannersResponse(
    @SerializedName("banner")
    val banners: List<EShopBannerEntity>? = null,
)
