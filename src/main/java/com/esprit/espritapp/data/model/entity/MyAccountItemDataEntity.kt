/*
 * Holds one account menu item exactly as received in JSON, with every field optional, and converts
 * it into the app's item model in map(). The conversion decodes the icon code into a character,
 * turns escaped line breaks in the title into real ones, and derives a category from the
 * identifier.
 */
package com.esprit.espritapp.data.model.entity

import M1.ItemCategory
import M1.MyAccountItemDataModel
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import w1.ArticleMapper
import com.esprit.espritapp.data.model.mapper.Mappable

@JsonClass(generateAdapter = true)
data class MyAccountItemDataEntity(
    @Json(name = "defaultValue") val defaultValue: Boolean?,
    @Json(name = "iconIdentifier") val iconIdentifier: String?,
    @Json(name = "displayTitle") val displayTitle: String?,
    @Json(name = "link") val link: String?,
    @Json(name = "segments") val segments: List<MyAccountItemDataSegmentEntity>?,
    @Json(name = "tintColor") val tintColor: String?,
    @Json(name = "identifier") val identifier: String?,
) : Mappable<MyAccountItemDataModel> {

    /**
     * Only these two identifiers get a category; any other value, including null, gives null.
     */
    private fun resolveCategory(identifier: String?): ItemCategory? = when (identifier) {
        "selectShoppingCategory" -> ItemCategory.SHOPPING_PREFERENCE
        "webtrekkTracking" -> ItemCategory.TRACKING
        else -> null
    }

    override fun map(): MyAccountItemDataModel = MyAccountItemDataModel(
        defaultValue = defaultValue,
        // iconIdentifier holds a hexadecimal character code
        iconIdentifier = iconIdentifier?.toIntOrNull(radix = 16)?.toChar()?.toString(),
        displayTitle = displayTitle?.replace("\\n", "\n"),
        category = resolveCategory(identifier),
        link = link,
        segments = ArticleMapper.map(segments),
        tintColor = tintColor,
        identifier = identifier,
    )
}
