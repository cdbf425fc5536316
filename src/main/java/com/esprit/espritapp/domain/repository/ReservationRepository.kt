/*
 * One call creating a Reservation as a Single from customer details, price, EAN, store details and
 * extra article info.
 */
package com.esprit.espritapp.domain.repository

import com.esprit.espritapp.domain.model.AdditionalArticleInfo
import com.esprit.espritapp.domain.model.Reservation
import io.reactivex.Single

interface ReservationRepository {
    /**
     * All sixteen parameters are non-null; price is a String, and additionalArticlesInfo maps
     * string keys to AdditionalArticleInfo.
     */
    fun makeReservation(customerCity: String,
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
                        additionalArticlesInfo: Map<String, AdditionalArticleInfo>): Single<Reservation>
}
