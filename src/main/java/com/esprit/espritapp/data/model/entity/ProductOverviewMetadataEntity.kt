/*
 * Wraps the filter and sorter metadata groups from the JSON response, and maps each one to its
 * domain form to build ProductOverviewMetadata.
 */
package com.esprit.espritapp.data.model.entity

import com.esprit.espritapp.data.model.mapper.Mappable
import com.esprit.espritapp.domain.model.ProductOverviewMetadata
import com.google.gson.annotations.SerializedName

data class ProductOverviewMetadataEntity(
    @SerializedName("filter") val filter:MetadataGroupEntity,
    @SerializedName("sorter") val sorter:MetadataGroupEntity
) :Mappable<ProductOverviewMetadata>{
    override fun map() =
        ProductOverviewMetadata(filter.map(),sorter.map())
}
