/*
 * Holds one store's address, contact details, opening hours, distance in meters and per-key extra
 * article information as an immutable value.
 */
package com.esprit.espritapp.domain.model

/**
 * Data-class equality covers every field, including the opening-hours list and the article map.
 */
data class NearestStore(
    val address: String,
    val addressAdditional: String,
    val addressState: String,
    val city: String,
    val clickAndReservedEnabled: Boolean,
    val country: String,
    val distanceMeters: Int,
    val email: String,
    val espritLocationId: String,
    val faxNumber: String,
    val franchise: Boolean,
    val id: String,
    val isoCode: String,
    val mail: String,
    val openingHours: List<OpeningHours>,
    val phoneNumber: String,
    val postCode: String,
    val storeName: String,
    val storeType: String,
    val articles: Map<String, AdditionalArticleInfo>
)
