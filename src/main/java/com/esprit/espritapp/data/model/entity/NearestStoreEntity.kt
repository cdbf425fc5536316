/*
 * Converts a Gson-parsed store record into the domain NearestStore. All fields arrive nullable,
 * and map() swaps each null for a neutral value: empty strings, false flags, empty collections,
 * and -1 for a missing distance. Opening hours are passed to KotlinMapper.transform. Each article
 * value is converted through its own map() while keeping its key.
 */
package com.esprit.espritapp.data.model.entity

import com.esprit.espritapp.data.model.mapper.KotlinMapper
import com.esprit.espritapp.data.model.mapper.Mappable
import com.esprit.espritapp.domain.model.NearestStore
import com.google.gson.annotations.SerializedName

/**
 * Properties are private, so callers only get the data through map(). Some Kotlin names differ
 * from their JSON keys, for example distanceInMeters is read into distanceMeters.
 */
data class NearestStoreEntity (
    @SerializedName("address") private val address: String?,
    @SerializedName("addressAdditional") private val addressAdditional: String?,
    @SerializedName("addressState") private val addressState: String?,
    @SerializedName("city") private val city: String?,
    @SerializedName("clickAndReserveEnabled") private val clickAndReservedEnabled: Boolean?,
    @SerializedName("country") private val country: String?,
    @SerializedName("distanceInMeters") private val distanceMeters: Int?,
    @SerializedName("email") private val email: String?,
    @SerializedName("espritLocationId") private val espritLocationId: String?,
    @SerializedName("faxNumber") private val faxNumber: String?,
    @SerializedName("franchise") private val franchise: Boolean?,
    @SerializedName("id") private val id: String?,
    @SerializedName("isoCode") private val isoCode: String?,
    @SerializedName("mail") private val mail: String?,
    @SerializedName("openingHours") private val openingHours: List<OpeningHoursEntity>?,
    @SerializedName("phoneNumber") private val phoneNumber: String?,
    @SerializedName("postcode") private val postCode: String?,
    @SerializedName("storeName") private val storeName: String?,
    @SerializedName("storeType") private val storeType: String?,
    @SerializedName("articles") private val articles: Map<String, AdditionalArticleInfoEntity>?
) : Mappable<NearestStore> {
    /**
     * A store with no distance gets -1 rather than 0, so it stays distinct from a store at 0 m.
     */
    override fun map(): NearestStore {
        // Arguments are positional, so this order must match NearestStore's constructor parameter
        // order exactly.
        return NearestStore(
            address ?: "",
            addressAdditional ?: "",
            addressState ?: "",
            city ?: "",
            clickAndReservedEnabled ?: false,
            country ?: "",
            distanceMeters ?: -1,
            // Gson leaves this null when the key is missing
            email ?: "",
            espritLocationId ?: "",
            faxNumber ?: "",
            franchise ?: false,
            id ?: "",
            isoCode ?: "",
            mail ?: "",
            KotlinMapper.transform( openingHours ?: listOf() ),
            phoneNumber ?: "",
            postCode ?: "",
            storeName ?: "",
            storeType ?: "",
            articles?.mapValues { it.value.map() } ?: mapOf()
        )
    }
}
