/*
 * Describes the store part of a reservation request, serialized by Gson under the annotated JSON
 * keys.
 */
package com.esprit.espritapp.data.model.request

import com.esprit.espritapp.data.model.entity.AdditionalArticleInfoEntity
import com.google.gson.annotations.SerializedName

/**
 * Gson writes the articles map as a JSON object, with one member for each String key.
 */
data class ReservationStoreRequest(
    @SerializedName("address")
    val address: String,

    @SerializedName("city")
    val city: String,

    @SerializedName("espritLocationId")
    val espritLocationId: String,

    @SerializedName("postcode")
    val postcode: String,

    @SerializedName("storeName")
    val storeName: String,

   @SerializedName("articles")
    val articles: Map<String, AdditionalArticleInfoEntity>
)
