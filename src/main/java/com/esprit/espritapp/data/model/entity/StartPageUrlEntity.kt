/*
 * Holds the start page path read from the JSON key "path"; map returns it unchanged as the domain
 * value.
 */
package com.esprit.espritapp.data.model.entity

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import com.esprit.espritapp.data.model.mapper.Mappable

@JsonClass(generateAdapter = true)
class StartPageUrlEntity(
    @Json(name = "path") val path: String
) : Mappable<String> {

    /**
     * Outgoing entity mapper
     */
    override fun map(): String {
        return path
    }
}
