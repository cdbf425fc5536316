/*
 * Holds one product hit read by Gson from the colorNumber and styleNumber keys, and converts it to
 * the domain SearchResultSingleProduct.
 */
package com.esprit.espritapp.data.model.entity

import com.esprit.espritapp.data.model.mapper.Mappable
import com.esprit.espritapp.domain.model.SearchResultSingleProduct
import com.google.gson.annotations.SerializedName

data class SearchResultSingleProductEntity(
    @SerializedName("colorNumber") val colorNumber: String,
    @SerializedName("styleNumber") val styleNumber: String
) : Mappable<SearchResultSingleProduct> {

    override fun map() = SearchResultSingleProduct(
        colorNumber, styleNumber
    )

}
