/*
 * Gson model holding only a reservation's requestId, which map() wraps unchanged into the domain
 * Reservation.
 */
package com.esprit.espritapp.data.model.entity

import com.esprit.espritapp.data.model.mapper.Mappable
import com.esprit.espritapp.domain.model.Reservation
import com.google.gson.annotations.SerializedName

data class ReservationEntity(
        @SerializedName("requestId") val requestId: String
): Mappable<Reservation> {

    override fun map(): Reservation {
        return Reservation(this.requestId)
    }

}
