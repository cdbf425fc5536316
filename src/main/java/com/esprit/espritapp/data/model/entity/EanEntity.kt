/*
 * Wraps the single "ean" JSON string and maps it to that plain string.
 */
package com.esprit.espritapp.data.model.entity

import com.squareup.moshi.Json
import com.esprit.espritapp.data.model.mapper.Mappable

class EanEntity(
    @Json(name = "ean") private val ean: String
) : Mappable<String> {
    override fun map() = ean
}
