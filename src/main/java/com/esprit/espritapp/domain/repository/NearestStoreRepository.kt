/*
 * Fetches a NearestStore list as a Single; location, styleNumber and eans are all passed as plain
 * strings.
 */
package com.esprit.espritapp.domain.repository

import com.esprit.espritapp.domain.model.NearestStore
import io.reactivex.Single

interface NearestStoreRepository {

    fun obtainNearestShopList(location: String, styleNumber: String, eans: String): Single<List<NearestStore>>

}
