/*
 * Gson reads an optional cookie list and URI from JSON, and map builds a domain
 * MyOrdersPreparation from them.
 */
package com.esprit.espritapp.data.model.entity

import com.esprit.espritapp.data.model.mapper.Mappable
import com.esprit.espritapp.domain.model.MyOrdersPreparation
import com.google.gson.annotations.SerializedName

data class MyOrdersPreparationEntity(
    @SerializedName("cookies") val cookies: List<String>?,
    @SerializedName("uri") val uri: String?
) : Mappable<MyOrdersPreparation> {
    override fun map(): MyOrdersPreparation {
        // An absent or null JSON field becomes an empty list or an empty string before it reaches
        // the domain object.
        return MyOrdersPreparation(
            cookies ?: emptyList(),
            uri ?: ""
        )
    }
}
