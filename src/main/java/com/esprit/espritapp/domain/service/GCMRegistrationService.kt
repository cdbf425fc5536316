/*
 * Fetches a registration id for a given sender as a Single.
 */
package com.esprit.espritapp.domain.service

import io.reactivex.Single

interface GCMRegistrationService {

    fun getRegistrationId(sender: String): Single<String>
}
