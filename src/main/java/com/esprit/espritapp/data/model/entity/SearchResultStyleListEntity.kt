/*
 * Holds one page of style search results read by Gson, and converts it to the domain
 * SearchResultStyleList.
 */
package com.esprit.espritapp.data.model.entity

import com.esprit.espritapp.data.model.mapper.KotlinMapper
import com.esprit.espritapp.data.model.mapper.Mappable
import com.esprit.espritapp.domain.model.SearchResultStyleList
import com.google.gson.annotations.SerializedName

data class SearchResultStyleListEntity(
    @SerializedName("paging") val paging: SearchResultPagingEntity,
    @SerializedName("styles") val styles: List<ProductOverviewEntity>
) : Mappable<SearchResultStyleList> {

    /**
     * The styles list is converted through KotlinMapper.transform, while the paging block converts
     * itself with its own map call.
     */
    override fun map() = SearchResultStyleList(
        KotlinMapper.transform(styles),
        paging.map()
    )

}
