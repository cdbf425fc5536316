/*
 * Holds male and female titles, price, EAN, one store's address and ids, and extra article info
 * keyed by string, all as one immutable value.
 */
package com.esprit.espritapp.domain.model.usecase

import com.esprit.espritapp.domain.model.AdditionalArticleInfo

data class ReservationUseCaseModel(
    val maleTitle: String,
    val femaleTitle: String,
    val price: String,
    val ean: String,
    val storeAddress: String,
    val storeCity: String,
    val storeEspritLocationId: String,
    val storePostcode: String,
    val storeName: String,
    val additionalArticlesInfo: Map<String, AdditionalArticleInfo>
)
