/*
 * Gson-read recommendation that turns itself into the domain Recommendation; the nested price is
 * converted by its own map() and the stamp list through KotlinMapper.transform.
 */
package com.esprit.espritapp.data.model.entity

import com.esprit.espritapp.data.model.mapper.KotlinMapper
import com.esprit.espritapp.data.model.mapper.Mappable
import com.esprit.espritapp.domain.model.Recommendation
import com.google.gson.annotations.SerializedName

data class RecommendationEntity(
        @SerializedName("colorId") val colorId: String,
        @SerializedName("styleId") val styleNumber: String,
        @SerializedName("styleName") val styleName: String,
        @SerializedName("price") val price: PriceEntity,
        @SerializedName("imageUrl") val imageUrl: String,
        @SerializedName("stamps") val stamps: List<StampEntity>
): Mappable<Recommendation> {

    override fun map(): Recommendation = Recommendation(
            colorId = this.colorId,
            styleNumber = this.styleNumber,
            styleName = this.styleName,
            price = this.price.map(),
            imageUrl = this.imageUrl,
            stamps = KotlinMapper.transform(this.stamps)
    )

}
