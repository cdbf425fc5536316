/*
 * Holds a search result world name and its count read by Gson, and copies both values unchanged
 * into the domain SearchResultWorld.
 */
package com.esprit.espritapp.data.model.entity

import com.esprit.espritapp.data.model.mapper.Mappable
import com.esprit.espritapp.domain.model.SearchResultWorld
import com.google.gson.annotations.SerializedName

data class SearchResultWorldEntity(
    @SerializedName("name") val name: String,
    @SerializedName("count") val count: Int
) : Mappable<SearchResultWorld> {

    override fun map() = SearchResultWorld(
        name, count
    )

}
