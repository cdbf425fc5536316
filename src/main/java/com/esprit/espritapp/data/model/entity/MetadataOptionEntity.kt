/*
 * Gson fills this option group from JSON, and map builds a domain MetadataOption from the label
 * and from the option items passed through KotlinMapper.transform.
 */
package com.esprit.espritapp.data.model.entity

import com.esprit.espritapp.data.model.mapper.KotlinMapper
import com.esprit.espritapp.data.model.mapper.Mappable
import com.esprit.espritapp.domain.model.MetadataOption
import com.google.gson.annotations.SerializedName

data class MetadataOptionEntity(
    @SerializedName("text") val label: String,
    @SerializedName("optionItems") val options: List<MetadataOptionItemEntity>
) : Mappable<MetadataOption> {
    override fun map(): MetadataOption {
        return MetadataOption(label, KotlinMapper.transform(options))
    }
}
