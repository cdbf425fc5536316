/*
 * Holds one navigation id read by Gson from the JSON key navigationId.
 */
package com.esprit.espritapp.data.model.response

import com.google.gson.annotations.SerializedName

data class CategoriesIdResponse(
    @SerializedName("navigationId")
    val navigationId: Long
)
