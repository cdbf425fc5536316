/*
 * Gson model of one search response in which every part may be absent; map() converts each present
 * part to its domain form and forwards missing parts as null.
 */
package com.esprit.espritapp.data.model.entity

import com.esprit.espritapp.data.model.mapper.KotlinMapper
import com.esprit.espritapp.data.model.mapper.Mappable
import com.esprit.espritapp.domain.model.SearchResult
import com.google.gson.annotations.SerializedName

data class SearchResultEntity(
        @SerializedName("searchId") val searchId: Long?,
        @SerializedName("styleList") val styleList: SearchResultStyleListEntity?,
        @SerializedName("singleResult") val singleResult: SearchResultSingleProductEntity?,
        @SerializedName("worlds") val worlds: List<SearchResultWorldEntity>?
): Mappable<SearchResult> {

    override fun map(): SearchResult {
        val styleList = this.styleList?.map()
        val singleResult = this.singleResult?.map()
        // Only a present worlds list reaches KotlinMapper.transform; a missing list stays null in
        // the SearchResult rather than becoming empty.
        val worlds = this.worlds?.let { KotlinMapper.transform(it) }
        return SearchResult(
                searchId = this.searchId,
                styleList = styleList,
                singleResult = singleResult,
                worlds = worlds
        )
    }

}
