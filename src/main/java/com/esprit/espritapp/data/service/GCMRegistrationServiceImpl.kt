/*
 * Obtains a Google Cloud Messaging registration ID for a sender as a Single; the blocking register
 * call runs on whichever scheduler the subscriber supplies.
 */
package com.esprit.espritapp.data.service

import android.content.Context
import com.esprit.espritapp.domain.service.GCMRegistrationService
import com.google.android.gms.gcm.GoogleCloudMessaging
import io.reactivex.Single
import java.io.IOException
import timber.log.Timber

class GCMRegistrationServiceImpl(private val mContext: Context) : GCMRegistrationService {

    override fun getRegistrationId(sender : String): Single<String> {
        return Single.fromCallable {
            // Stays empty when register throws IOException, so that failure emits an empty string
            // instead of an error.
            var registrationId=""
            try {
                val gcm = GoogleCloudMessaging.getInstance(mContext)
                registrationId = gcm.register(sender)
                Timber.d("registrationId received")
            } catch (e: IOException) {
                Timber.e("could not register device with given sender")
            }
            registrationId
        }
    }
}
