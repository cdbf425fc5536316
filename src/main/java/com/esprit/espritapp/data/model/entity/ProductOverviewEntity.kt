/*
 * Holds one product style parsed by Gson from the JSON keys named in the annotations, and turns it
 * into the domain ProductOverview when map is called. Nested entities are converted by their own
 * map calls or through KotlinMapper.transform, so one call yields the whole domain tree.
 */
package com.esprit.espritapp.data.model.entity

import com.esprit.espritapp.data.model.mapper.KotlinMapper
import com.esprit.espritapp.data.model.mapper.Mappable
import com.esprit.espritapp.domain.model.ProductOverview
import com.google.gson.annotations.SerializedName

data class ProductOverviewEntity(
    @SerializedName("stamps") val stamps: List<StampEntity>?,
    @SerializedName("imageURL") val imageUrl: String?,
    @SerializedName("styleName") val styleName: String,
    @SerializedName("fitName") val fitName: String?,
    @SerializedName("price") val priceEntity: PriceEntity,
    @SerializedName("styleNumber") val styleNumber: String,
    @SerializedName("styleId") val styleId: Long,
    @SerializedName("colours") val colorEntities: List<ColorEntity>,
    @SerializedName("additionalMaterialInfo") val additionalMaterialInfoEntity: AdditionalMaterialInfoEntity?

):Mappable<ProductOverview> {
    override fun map():ProductOverview {
       // Arguments are positional and follow the field order. Nullable stamps and additional
       // material info stay null rather than being transformed.
       return ProductOverview(
           stamps?.let { KotlinMapper.transform(it) } ,
           imageUrl,
           styleName,
           fitName,
           priceEntity.map(),
           styleNumber,
           styleId,
           KotlinMapper.transform(colorEntities),
           additionalMaterialInfoEntity?.map()
       )
    }
}
