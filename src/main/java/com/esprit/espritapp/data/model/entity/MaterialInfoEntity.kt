/*
 * Gson reads the JSON strings leather, thermalLevel and none into these constants, and map turns
 * each one into the matching domain MaterialInfo.
 */
package com.esprit.espritapp.data.model.entity

import com.esprit.espritapp.data.model.mapper.Mappable
import com.esprit.espritapp.domain.model.MaterialInfo
import com.google.gson.annotations.SerializedName

enum class MaterialInfoEntity : Mappable<MaterialInfo> {

    @SerializedName("leather")
    LEATHER,

    @SerializedName("thermalLevel")
    THERMAL_LEVEL,

    @SerializedName("none")
    NONE;

    /**
     * The when lists every constant and has no else branch, so a new constant won't compile until
     * it is mapped here.
     */
    override fun map(): MaterialInfo = when (this) {
        LEATHER -> MaterialInfo.LEATHER
        THERMAL_LEVEL -> MaterialInfo.THERMAL_LEVEL
        NONE -> MaterialInfo.NONE
    }
}
