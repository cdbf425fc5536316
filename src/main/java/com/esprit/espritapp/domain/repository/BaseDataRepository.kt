/*
 * Contract loading an AppDefaultsModel as a Single and deleting the stored defaults.
 */
package com.esprit.espritapp.domain.repository

import com.esprit.espritapp.domain.model.AppDefaultsModel
import io.reactivex.Single

interface BaseDataRepository {
    /**
     * params is both nullable and mutable, so callers may pass null.
     */
    fun getAppDefaults(params: MutableMap<String, String>?): Single<AppDefaultsModel>
    fun deleteAppDefaults()
}
