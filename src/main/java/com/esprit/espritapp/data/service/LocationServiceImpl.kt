/*
 * Reads the fused location provider's last known location and reverse-geocodes it into a city
 * name. getLastKnownLocation turns the Play Services Task into a Single that succeeds with the
 * finished task, successful or not. getNearestCity maps that task through getCity, which yields
 * the locality, then the admin area, or else an empty string.
 */
package com.esprit.espritapp.data.service

import android.content.Context
import android.location.Address
import android.location.Geocoder
import android.location.Location
import com.google.android.gms.location.LocationServices
import com.google.android.gms.tasks.Task
import io.reactivex.Single
import io.reactivex.SingleEmitter
import java.util.Locale
import timber.log.Timber

class LocationServiceImpl(private val context: Context) : LocationService {

    override fun getNearestCity(): Single<String> {
        return getLastKnownLocation()
            .map(::getCity)
    }

    override fun getLastKnownLocation(): Single<Task<Location>> {
        return Single.create { emitter: SingleEmitter<Task<Location>> ->
            LocationServices.getFusedLocationProviderClient(context)
                .lastLocation
                .addOnCompleteListener { task -> emitter.onSuccess(task) }
        }
    }

    private fun getCity(task: Task<Location>): String {
        task.result?.let { loc ->
            return try {
                val gcd = Geocoder(context, Locale.ENGLISH)
                val addresses: List<Address>
                addresses = gcd.getFromLocation(loc.latitude, loc.longitude, 1)
                // An empty address list makes addresses[0] throw, and the catch turns that, like
                // any Geocoder failure, into an empty string.
                addresses[0].locality ?: addresses[0].adminArea
            } catch (e: Exception) {
                Timber.d(e)
                ""
            }
        }
        return ""
    }
}
