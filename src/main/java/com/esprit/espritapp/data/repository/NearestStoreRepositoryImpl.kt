/*
 * Requests the stores near a location that carry the given style and EANs, converting the response
 * to domain objects.
 */
package com.esprit.espritapp.data.repository

import com.esprit.espritapp.data.model.mapper.KotlinMapper
import com.esprit.espritapp.data.network.RestApiService
import com.esprit.espritapp.domain.model.NearestStore
import com.esprit.espritapp.domain.repository.NearestStoreRepository
import io.reactivex.Single

class NearestStoreRepositoryImpl(private val restApiService : RestApiService) : NearestStoreRepository {
    /**
     * The arguments pass through unchanged; KotlinMapper.transform builds the list from the
     * response.
     */
    override fun obtainNearestShopList(location: String, styleNumber: String, eans: String): Single<List<NearestStore>>
            = restApiService.obtainNearestStore(location, styleNumber, eans).map { KotlinMapper.transform(it) }
}
