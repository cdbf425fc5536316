/*
 * Declares cache clearing plus an initialized flag to set, read and reset.
 */
package com.esprit.espritapp.domain.service

interface InitializationService {
    fun clearCache()

    fun setInitialized()

    val isInitialized: Boolean

    fun reset()
}
