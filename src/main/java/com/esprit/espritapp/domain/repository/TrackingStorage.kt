/*
 * Named string parameter store with put, get, remove and clear calls.
 */
package com.esprit.espritapp.domain.repository

interface TrackingStorage {

    fun putParameter(name: String, value: String)
    fun getParameter(name: String): String?
    fun removeParameter(name: String): Boolean
    fun clearStorage()
}
