/*
 * Gson-parsed category tree node that converts itself, together with its nested subcategories,
 * into the domain Category model.
 */
package com.esprit.espritapp.data.model.entity

import com.esprit.espritapp.data.model.mapper.KotlinMapper
import com.esprit.espritapp.data.model.mapper.Mappable
import com.esprit.espritapp.domain.model.Category
import com.google.gson.annotations.SerializedName

data class CategoryEntity(
    @SerializedName("navigationId") val navigationId: Long,
    @SerializedName("redirectNaviId") val redirectNavigationId: Long?,
    @SerializedName("displayName") val name: String,
    @SerializedName("trackingPath") val trackingPath: String,
    @SerializedName("subCategories") val subCategories: List<CategoryEntity>,
    @SerializedName("url") val url: String
) : Mappable<Category> {
    /**
     * A missing redirectNaviId falls back to the node's own id, so a JSON node with navigationId
     * 42 and no redirect maps to redirectNavigationId 42; the nested entity list goes through
     * KotlinMapper.transform.
     */
    override fun map() =
        Category(
            navigationId = navigationId,
            redirectNavigationId = redirectNavigationId ?: navigationId,
            name = name,
            trackingPath = trackingPath,
            subCategories = KotlinMapper.transform(subCategories),
            url = url
        )
}
