/*
 * Wraps a generic content list and a feed status, both read by Gson.
 */
package com.esprit.espritapp.data.model.response

import com.google.gson.annotations.SerializedName

data class ContentResponse<T>(

    @SerializedName("feed_status")
    private val feedStatus: String? = null,

    @SerializedName("content")
    val content: List<T>? = null,
) {
    /**
     * True only when feed_status is exactly valid; a missing status is null, giving false.
     */
    fun isValid() = feedStatus == "valid"
}
