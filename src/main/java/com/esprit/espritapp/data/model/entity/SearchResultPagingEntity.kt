/*
 * Gson model of paging data whose three fields are all nullable and are copied as they are into
 * the domain SearchResultPaging.
 */
package com.esprit.espritapp.data.model.entity

import com.esprit.espritapp.data.model.mapper.Mappable
import com.esprit.espritapp.domain.model.SearchResultPaging
import com.google.gson.annotations.SerializedName

data class SearchResultPagingEntity(
        @SerializedName("currentPage") val currentPage: Int?,
        @SerializedName("hasNextPage") val hasNextPage: Boolean?,
        @SerializedName("totalPageAmount") val totalPageAmount: Int?
): Mappable<SearchResultPaging> {

    /**
     * No defaults are filled in, so a response without hasNextPage or totalPageAmount maps to
     * nulls, not to false or zero.
     */
    override fun map(): SearchResultPaging {
        return SearchResultPaging(
                currentPage = this.currentPage,
                hasNextPage = this.hasNextPage,
                totalPageAmount = this.totalPageAmount
        )
    }

}
