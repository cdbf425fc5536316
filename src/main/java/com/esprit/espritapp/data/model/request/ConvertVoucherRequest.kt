/*
 * Data holder for one code string under the JSON key code.
 */
package com.esprit.espritapp.data.model.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ConvertVoucherRequest(
        @Json(name = "code") val code: String
)
