/*
 * Contract exposing banner lists as RxJava Singles plus a cache-clearing call.
 */
package com.esprit.espritapp.domain.repository

import com.esprit.espritapp.domain.model.BannerGroup
import com.esprit.espritapp.domain.model.EShopBanner
import io.reactivex.Single

interface BannerRepository {
    val startPageBanners: Single<List<BannerGroup>>

    /**
     * params is a read-only Map, so callers' parameters cannot be changed through this interface.
     */
    fun getEShopBanners(params: Map<String, String>): Single<List<EShopBanner>>

    fun clearCache()
}
