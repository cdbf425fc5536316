/*
 * Fetches order preparation data from the Arvato REST service and maps the response into the
 * domain model.
 */
package com.esprit.espritapp.data.repository

import com.esprit.espritapp.data.network.RestApiArvatoService
import com.esprit.espritapp.domain.model.MyOrdersPreparation
import com.esprit.espritapp.domain.repository.MyOrdersRepository
import io.reactivex.Single

class MyOrdersRepositoryImpl(private val restApiArvatoService: RestApiArvatoService) : MyOrdersRepository {
    override fun getMyOrdersPreparationData(oAuthToken: String, otherParameters: String): Single<MyOrdersPreparation> {
        // Token and parameters pass through unchanged; mapping happens only on success.
        return restApiArvatoService.getMyOrdersInfo(oAuthToken, otherParameters).map {it.map()}
    }
}
