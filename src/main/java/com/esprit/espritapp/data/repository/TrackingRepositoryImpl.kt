/*
 * Keeps one campaign tracking value in TrackingStorage under a fixed key, so every method here
 * reads, writes, checks or removes that single slot.
 */
package com.esprit.espritapp.data.repository

import com.esprit.espritapp.domain.repository.TrackingRepository
import com.esprit.espritapp.domain.repository.TrackingStorage

class TrackingRepositoryImpl(
        private val trackingStorage: TrackingStorage
) : TrackingRepository {

    override fun saveCampParameter(param: String) {
        trackingStorage.putParameter(CAMP_PARAMETER, param)
    }

    override fun loadCampParameter(): String? = trackingStorage.getParameter(CAMP_PARAMETER)

    /**
     * Presence is tested by reading the value back, so this is true exactly when loadCampParameter
     * would return non-null.
     */
    override fun hasCampParameter(): Boolean = trackingStorage.getParameter(CAMP_PARAMETER) != null

    override fun removeCampParameter(): Boolean = trackingStorage.removeParameter(CAMP_PARAMETER)

    companion object {
        private val CAMP_PARAMETER = "camp"
    }

}
