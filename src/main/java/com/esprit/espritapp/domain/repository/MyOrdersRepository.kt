/*
 * Fetches MyOrdersPreparation as a Single from a non-null OAuth token and a parameters string.
 */
package com.esprit.espritapp.domain.repository

import com.esprit.espritapp.domain.model.MyOrdersPreparation
import io.reactivex.Single

interface MyOrdersRepository {
    fun getMyOrdersPreparationData(oAuthToken: String, otherParameters: String): Single<MyOrdersPreparation>
}
