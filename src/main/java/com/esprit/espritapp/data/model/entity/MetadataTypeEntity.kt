/*
 * Gson reads these metadata types from lowercase JSON strings, and map turns each one into a
 * domain MetadataType.
 */
package com.esprit.espritapp.data.model.entity

import com.esprit.espritapp.data.model.mapper.Mappable
import com.esprit.espritapp.domain.model.MetadataType
import com.google.gson.annotations.SerializedName

enum class MetadataTypeEntity : Mappable<MetadataType> {
    @SerializedName("fit") FIT,
    @SerializedName("size") SIZE,
    @SerializedName("color") COLOR,
    @SerializedName("sortbrand") BRAND,
    @SerializedName("sortother") PRICE;

    override fun map(): MetadataType = when (this) {
        FIT -> MetadataType.FIT
        SIZE -> MetadataType.SIZE
        COLOR -> MetadataType.COLOR
        BRAND -> MetadataType.BRAND
        // The "sortother" constant PRICE becomes MetadataType.OTHER. The when covers all five
        // constants, so it needs no else branch.
        PRICE -> MetadataType.OTHER
    }

}
