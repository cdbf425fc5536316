/*
 * Fetches app defaults from the old API, appending the default parameters to the caller's map,
 * which may be null, and maps the response to AppDefaultsModel.
 */
package com.esprit.espritapp.data.repository

import com.esprit.espritapp.data.network.OldApiService
import com.esprit.espritapp.domain.model.AppDefaultsModel
import com.esprit.espritapp.domain.repository.BaseDataRepository
import com.esprit.espritapp.domain.repository.DefaultParamsRepository

import io.reactivex.Single

class BaseDataRepositoryImpl(private val oldApiService: OldApiService,
                             defaultParamsRepository: DefaultParamsRepository) : BaseOldApiRepository(defaultParamsRepository), BaseDataRepository {

    override fun getAppDefaults(params: MutableMap<String, String>?): Single<AppDefaultsModel> {
        return oldApiService.getAppDefaults(appendDefaultParams(params))
                .map { it.map() }
    }

    override fun deleteAppDefaults() {}
}
