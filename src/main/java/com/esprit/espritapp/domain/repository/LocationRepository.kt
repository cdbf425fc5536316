package com.esprit.espritapp.domain.repository

import com.esprit.espritapp.domain.model.Location
import io.reactivex.Single

interface LocationRepository {

    val location: Single<Location>

    /**
     * Emits one city name or an error per subscription.
     */
    val nearestCity: Single<String>

}
