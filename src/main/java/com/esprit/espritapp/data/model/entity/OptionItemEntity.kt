/*
 * Holds one option item as read from JSON and converts it to and from the domain OptionItem. The
 * type goes through OptionItemType in both directions, and optionValueId is copied unchanged.
 */
package com.esprit.espritapp.data.model.entity

import domain.OptionItem
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.esprit.espritapp.data.model.mapper.Mappable

@JsonClass(generateAdapter = true)
data class OptionItemEntity(
    @Json(name = "optionItemType") val optionItemType: OptionItemType,
    @Json(name = "optionValueId") val optionValueId: String
) : Mappable<OptionItem> {

    override fun map() = OptionItem(
        optionItemType = optionItemType.map(),
        optionValueId = optionValueId
    )

    companion object Factory {
        // Inverse of map: builds the JSON-side entity from a domain item.
        fun fromDomain(optionItem: OptionItem) = OptionItemEntity(
            optionItemType = OptionItemType.fromDomain(optionItem.optionItemType),
            optionValueId = optionItem.optionValueId
        )
    }
}
