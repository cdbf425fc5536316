/*
 * Saves, loads, checks and removes one camp parameter string; removal returns a Boolean.
 */
package com.esprit.espritapp.domain.repository

interface TrackingRepository {

    fun saveCampParameter(param: String)
    fun loadCampParameter(): String?
    fun hasCampParameter(): Boolean
    fun removeCampParameter(): Boolean
}
