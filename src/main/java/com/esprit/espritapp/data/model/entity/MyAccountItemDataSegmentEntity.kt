/*
 * Holds one selectable segment of an account item, where displayTitle, type and value are required
 * and identifier is optional; map() copies all four unchanged into the segment model.
 */
package com.esprit.espritapp.data.model.entity

import M1.MyAccountSegmentModel
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.esprit.espritapp.data.model.mapper.Mappable

@JsonClass(generateAdapter = true)
data class MyAccountItemDataSegmentEntity(
    @Json(name = "displayTitle") val displayTitle: String,
    @Json(name = "type") val type: String,
    @Json(name = "value") val value: String,
    @Json(name = "identifier") val identifier: String?,
) : Mappable<MyAccountSegmentModel> {
    override fun map(): MyAccountSegmentModel = MyAccountSegmentModel(
        displayTitle = displayTitle,
        type = type,
        value = value,
        identifier = identifier,
    )
}
