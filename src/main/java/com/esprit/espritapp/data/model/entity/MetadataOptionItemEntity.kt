/*
 * Gson fills this innermost metadata entry from JSON, and map hands its label, ids and values as
 * they stand to a domain MetadataOptionItem.
 */
package com.esprit.espritapp.data.model.entity

import com.esprit.espritapp.data.model.mapper.Mappable
import com.esprit.espritapp.domain.model.MetadataOptionItem
import com.google.gson.annotations.SerializedName

data class MetadataOptionItemEntity(
    @SerializedName("text") val label: String,
    @SerializedName("ids") val ids: List<String>,
    @SerializedName("values") val values: List<String>
) : Mappable<MetadataOptionItem> {
    override fun map(): MetadataOptionItem {
        return MetadataOptionItem(label, ids, values)
    }
}
