/*
 * Gson fills this from a basket JSON response. map() builds the domain Basket and converts each
 * line item through BasketArticleEntity.map().
 */
package com.esprit.espritapp.data.model.entity

import com.esprit.espritapp.data.model.mapper.KotlinMapper
import com.esprit.espritapp.data.model.mapper.Mappable
import com.esprit.espritapp.domain.model.Basket
import com.google.gson.annotations.SerializedName

data class BasketEntity(
    @SerializedName("basketId")
    val basketId: String,
    @SerializedName("basketValue")
    val basketValue: String,
    @SerializedName("items")
    val items: List<BasketArticleEntity>,
    @SerializedName("points")
    val points: Int
) : Mappable<Basket> {

    override fun map(): Basket {
        // basketValue is passed on as the raw string, with no parsing into a number.
        return Basket(basketId, basketValue, KotlinMapper.transform(items), points)
    }
}
