/*
 * Sends a reservation request for one article to the REST service and converts the reply into the
 * domain Reservation.
 */
package com.esprit.espritapp.data.repository

import com.esprit.espritapp.data.network.RestApiService
import com.esprit.espritapp.domain.model.AdditionalArticleInfo
import com.esprit.espritapp.domain.model.Reservation
import com.esprit.espritapp.domain.repository.ReservationRepository
import io.reactivex.Single

class ReservationRepositoryImpl(private val restApiService: RestApiService) : ReservationRepository {
    /**
     * Every argument but the last is a plain String, so the compiler cannot catch two of them
     * being swapped; they are forwarded to the service in exactly the declared order, and any
     * reordering on either side must be mirrored here.
     */
    override fun makeReservation(customerCity: String,
                                 customerFirstName: String,
                                 customerGenderTitle: String,
                                 customerLastName: String,
                                 customerStreetAndHouseNumber: String,
                                 customerZipCode: String,
                                 customerEmail: String,
                                 customerId: String,
                                 price: String,
                                 ean: String,
                                 storeAddress: String,
                                 storeCity: String,
                                 storeEspritLocationId: String,
                                 storePostcode: String,
                                 storeName: String,
                                 additionalArticlesInfo: Map<String, AdditionalArticleInfo>): Single<Reservation> {
        // The conversion through map runs only on a successful reply; an error emitted by the
        // service reaches the subscriber unchanged.
        return restApiService.makeReservation(customerCity,
                customerFirstName,
                customerGenderTitle,
                customerLastName,
                customerStreetAndHouseNumber,
                customerZipCode,
                customerEmail,
                customerId,
                price,
                ean,
                storeAddress,
                storeCity,
                storeEspritLocationId,
                storePostcode,
                storeName,
                additionalArticlesInfo)
                .map { it.map() }
    }
}
