/*
 * Provides banner data. Start-page banner groups come straight from the REST service. E-shop
 * banners come from a list cache when it is valid, otherwise from the old API, whose result
 * refills the cache. Requests to the old API get the default parameters appended by the base
 * class.
 */
package com.esprit.espritapp.data.repository

import com.esprit.espritapp.data.network.OldApiService
import com.esprit.espritapp.data.network.RestApiService
import com.esprit.espritapp.data.persistence.CacheListService
import com.esprit.espritapp.data.model.mapper.KotlinMapper
import com.esprit.espritapp.domain.model.BannerGroup
import com.esprit.espritapp.domain.model.EShopBanner
import com.esprit.espritapp.domain.repository.BannerRepository
import com.esprit.espritapp.domain.repository.DefaultParamsRepository

import io.reactivex.Single

class BannerRepositoryImpl(private val oldApiService: OldApiService,
                           private val restApiService: RestApiService,
                           private val eShopBannersCacheService: CacheListService<EShopBanner>,
                           defaultParamsRepository: DefaultParamsRepository)
    : BaseOldApiRepository(defaultParamsRepository), BannerRepository {

    override val startPageBanners: Single<List<BannerGroup>>
        get() = restApiService.getBanners()
                .map { KotlinMapper.transform(it) }

    private val bannersFromCache: Single<List<EShopBanner>>
        get() {
            return if (eShopBannersCacheService.isValid()) {
                // Validity is checked when this property is read, but defer reads the cached data
                // only at subscription.
                Single.defer { Single.just(eShopBannersCacheService.data) }
            } else {
                Single.error(Throwable("No valid banners in cache"))
            }
        }

    override fun getEShopBanners(params: Map<String, String>): Single<List<EShopBanner>> {
        return bannersFromCache
                .onErrorResumeNext(getBannersFromBackend(params))
    }

    private fun getBannersFromBackend(params: Map<String, String>): Single<List<EShopBanner>> {
        return oldApiService.getEShopBanners(appendDefaultParams(params.toMutableMap()))
                .map { KotlinMapper.transform(it[0].banners) }
                .doOnSuccess { rawBanners -> eShopBannersCacheService.data = rawBanners }
    }

    override fun clearCache() {
        eShopBannersCacheService.clear()
    }
}
