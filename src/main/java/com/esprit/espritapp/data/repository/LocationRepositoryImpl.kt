/*
 * Exposes the nearest city and the last known position from LocationService, turning the position
 * into a domain Location.
 */
package com.esprit.espritapp.data.repository

import com.esprit.espritapp.data.service.LocationService
import com.esprit.espritapp.domain.model.Location
import com.esprit.espritapp.domain.repository.LocationRepository
import io.reactivex.Single

class LocationRepositoryImpl(private val locationService: LocationService) : LocationRepository {
    override fun getNearestCity(): Single<String> {
        return locationService.getNearestCity()
    }

    override fun getLocation(): Single<Location> {
        // A missing result yields Location(0.0, 0.0) instead of an error.
        return locationService.getLastKnownLocation().map {
            Location(
                    it.result?.latitude ?: 0.0,
                    it.result?.longitude ?: 0.0
            )
        }
    }
}
