package com.esprit.espritapp.data.model.entity

import com.esprit.espritapp.data.model.mapper.Mappable
import com.esprit.espritapp.domain.model.AdditionalMaterialInfo
import com.google.gson.annotations.SerializedName

/**
 * Material hint of a product tile, e.g. leather or a thermal level with its value.
 */
data class AdditionalMaterialInfoEntity(
    @SerializedName("type")
    val type: MaterialInfoEntity,

    @SerializedName("value")
    val value: Int?
) : Mappable<AdditionalMaterialInfo> {

    override fun map(): AdditionalMaterialInfo {
        return AdditionalMaterialInfo(type.map(), value)
    }
}
