/*
 * Two asynchronous lookups, a Location and a city name, each returned as an RxJava Single.
 */
package com.esprit.espritapp.domain.repository

import com.esprit.espritapp.domain.model.Location
import io.reactivex.Single

interface LocationRepository {

    fun getLocation(): Single<Location>

    fun getNearestCity(): Single<String>

}
