/*
 * Contract with a reset call, two read-only version strings and a splash URL setter.
 */
package com.esprit.espritapp.domain.repository

interface AppDefaultsRepository {

    fun resetAppDefaults()

    val appBuild: String

    val appVersion: String

    fun setSplashScreenUrl(splashScreenUrl: String)

}
