/*
 * Holds the page position read from JSON and copies both numbers unchanged into the domain Paging.
 */
package com.esprit.espritapp.data.model.entity

import com.esprit.espritapp.data.model.mapper.Mappable
import com.esprit.espritapp.domain.model.Paging
import com.google.gson.annotations.SerializedName

data class PagingEntity(
    @SerializedName("currentPage")
    val currentPage: Int,

    @SerializedName("totalPageAmount")
    val totalPageAmount: Int
) : Mappable<Paging> {

    override fun map(): Paging {
        // Arguments are positional: the current page goes first, then the total page count.
        return Paging(
            currentPage, totalPageAmount
        )
    }
}
