package com.esprit.espritapp.domain.model

/**
 * A device position in degrees.
 */
data class Location(val latitude: Double, val longitude: Double)
