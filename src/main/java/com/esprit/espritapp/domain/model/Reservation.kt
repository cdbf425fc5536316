package com.esprit.espritapp.domain.model

/**
 * Domain representation of a reservation request
 *
 * @param requestId ID of the specific reservation
 */
data class Reservation(val requestId: String)
