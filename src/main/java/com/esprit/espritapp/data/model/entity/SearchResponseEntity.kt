/*
 * Gson envelope whose single field unwraps the JSON "results" object into a SearchResultEntity.
 */
package com.esprit.espritapp.data.model.entity

import com.google.gson.annotations.SerializedName

data class SearchResponseEntity(
        @SerializedName("results") val searchResult: SearchResultEntity
)
