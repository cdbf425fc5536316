/*
 * Holds a named group of metadata items read by Gson, with the JSON key text filling groupLabel,
 * and maps it to a domain MetadataGroup whose items come from KotlinMapper.transform.
 */
package com.esprit.espritapp.data.model.entity

import com.esprit.espritapp.data.model.mapper.KotlinMapper
import com.esprit.espritapp.data.model.mapper.Mappable
import com.esprit.espritapp.domain.model.MetadataGroup
import com.google.gson.annotations.SerializedName

data class MetadataGroupEntity(
        @SerializedName("text") val groupLabel: String,
        @SerializedName("groupItems") val groupItems: List<MetadataItemEntity>
) : Mappable<MetadataGroup> {

    override fun map(): MetadataGroup =
            MetadataGroup(groupLabel, KotlinMapper.transform(groupItems))
}
