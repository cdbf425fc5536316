/*
 * Caches e-shop banners in memory and treats them as valid for one day after they were last set.
 */
package com.esprit.espritapp.data.persistence

import com.esprit.espritapp.domain.model.EShopBanner

import java.util.ArrayList

class EShopBannersCacheService : CacheListService<EShopBanner> {

    override var data: List<EShopBanner>
    get() = banners
    set(value) {
        banners.clear()
        banners.addAll(value)
        bannersTimestamp = System.currentTimeMillis()
    }

    private var bannersTimestamp: Long = 0
    private val banners: ArrayList<EShopBanner> = ArrayList()

    override fun isValid(): Boolean {
        // Both conditions are required: a timestamp of 0 after clear is long expired, and an empty
        // list set recently still counts as invalid.
        return System.currentTimeMillis() - bannersTimestamp < VALID_TIME && banners.isNotEmpty()
    }

    override fun clear() {
        bannersTimestamp = 0
        banners.clear()
    }

    companion object {
        private const val VALID_TIME = 24*60*60*1000L
    }
}
