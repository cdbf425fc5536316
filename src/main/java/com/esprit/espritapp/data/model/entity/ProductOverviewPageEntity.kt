/*
 * Represents one page of product overview results, made up of the styles list and its paging data.
 */
package com.esprit.espritapp.data.model.entity

import com.esprit.espritapp.data.model.mapper.KotlinMapper
import com.esprit.espritapp.data.model.mapper.Mappable
import com.esprit.espritapp.domain.model.ProductOverviewPage
import com.google.gson.annotations.SerializedName

data class ProductOverviewPageEntity(
     @SerializedName("styles") val styles: List<ProductOverviewEntity>,
     @SerializedName("paging") val pagingEntity: PagingEntity
) : Mappable<ProductOverviewPage> {
     /**
      * Styles go through KotlinMapper.transform and paging through its own map, so the domain page
      * is built in one call.
      */
     override fun map() = ProductOverviewPage(KotlinMapper.transform(styles), pagingEntity.map())
}
