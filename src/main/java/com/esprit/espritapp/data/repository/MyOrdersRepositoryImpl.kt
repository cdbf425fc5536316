package com.esprit.espritapp.data.repository

import com.esprit.espritapp.data.network.RestApiArvatoService
import com.esprit.espritapp.domain.model.MyOrdersPreparation
import com.esprit.espritapp.domain.repository.MyOrdersRepository
import io.reactivex.Single

class MyOrdersRepositoryImpl(private val restApiService: RestApiArvatoService) : MyOrdersRepository {
    override fun getMyOrdersPreparationData(oAuthToke: String, otherParameters: String): Single<MyOrdersPreparation> {
        // The token and parameters are passed on unchanged, and the response is mapped to the
        // domain model.
        return restApiService.getMyOrdersInfo(oAuthToke, otherParameters).map {it.map()}
    }
}
