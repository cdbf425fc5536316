package com.esprit.espritapp.data.model.entity

import com.esprit.espritapp.data.model.mapper.Mappable
import com.esprit.espritapp.domain.model.AdditionalArticleInfo
import com.google.gson.annotations.SerializedName

/**
 * Stock state and SKU of one article in a store; read with the nearest stores and sent back with a
 * reservation.
 */
data class AdditionalArticleInfoEntity(
    @SerializedName("stockState")
    val stockState: StockStateEntity,

    @SerializedName("sku")
    val sku: String
) : Mappable<AdditionalArticleInfo> {

    constructor(additionalArticleInfo: AdditionalArticleInfo)
            : this(unmap(additionalArticleInfo.stockState), additionalArticleInfo.sku)

    override fun map(): AdditionalArticleInfo {
        return AdditionalArticleInfo(stockState.map(), sku)
    }
}
