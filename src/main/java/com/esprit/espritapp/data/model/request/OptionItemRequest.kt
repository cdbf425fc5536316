/*
 * Request body pairing an option item type with an option value id, written under the JSON names
 * "optionItemType" and "optionValueId".
 */
package com.esprit.espritapp.data.model.request

import com.esprit.espritapp.data.model.entity.OptionItemType
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class OptionItemRequest(
    @Json(name = "optionItemType") val type: OptionItemType,
    @Json(name = "optionValueId") val value: String
)
