/*
 * Gson fills this metadata item from JSON, and map turns it into a domain MetadataItem by mapping
 * the type through its own map and passing the option list to KotlinMapper.transform.
 */
package com.esprit.espritapp.data.model.entity

import com.esprit.espritapp.data.model.mapper.KotlinMapper
import com.esprit.espritapp.data.model.mapper.Mappable
import com.esprit.espritapp.domain.model.MetadataItem
import com.google.gson.annotations.SerializedName

data class MetadataItemEntity(
    @SerializedName("type") val type: MetadataTypeEntity,
    @SerializedName("text") val label: String,
    @SerializedName("filterOptions") val itemOptions: List<MetadataOptionEntity>
) : Mappable<MetadataItem> {
    override fun map(): MetadataItem {
        return MetadataItem(type.map(), label, KotlinMapper.transform(itemOptions))
    }
}
