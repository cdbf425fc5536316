/*
 * Gson reads the JSON values banner, special, page and unknown into these constants, and map turns
 * each one into the domain constant of the same name.
 */
package com.esprit.espritapp.data.model.entity

import com.esprit.espritapp.data.model.mapper.Mappable
import com.esprit.espritapp.domain.model.AppContentType
import com.google.gson.annotations.SerializedName

/**
 * The "cat" value of an app content object.
 */
enum class AppContentTypeEntity : Mappable<AppContentType> {
    @SerializedName("banner")
    BANNER,

    @SerializedName("special")
    SPECIAL,

    @SerializedName("page")
    PAGE,

    @SerializedName("unknown")
    UNKNOWN;

    /**
     * As an expression over an enum, this when must cover every constant, so a new constant
     * without a branch will not compile.
     */
    override fun map() = when (this) {
        BANNER -> AppContentType.BANNER
        SPECIAL -> AppContentType.SPECIAL
        PAGE -> AppContentType.PAGE
        UNKNOWN -> AppContentType.UNKNOWN
    }
}
