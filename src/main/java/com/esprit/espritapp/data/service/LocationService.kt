/*
 * Declares lookups for the device's last known location and for the nearest city name derived from
 * it.
 */
package com.esprit.espritapp.data.service

import android.location.Location
import com.google.android.gms.tasks.Task
import io.reactivex.Single

interface LocationService {
    fun getNearestCity(): Single<String>
    fun getLastKnownLocation(): Single<Task<Location>>
}
