/*
 * Converts stock levels between the JSON values full, fewLeft and empty and the domain StockState
 * in both directions: map() goes to the domain, and the top-level unmap() goes back.
 */
package com.esprit.espritapp.data.model.entity

import com.esprit.espritapp.data.model.mapper.Mappable
import com.esprit.espritapp.domain.model.StockState
import com.google.gson.annotations.SerializedName

enum class StockStateEntity : Mappable<StockState> {
    @SerializedName("full")
    FULL,

    @SerializedName("fewLeft")
    FEW_LEFT,

    @SerializedName("empty")
    EMPTY;

    override fun map() = when (this) {
        FULL -> StockState.FULL
        FEW_LEFT -> StockState.FEW_LEFT
        EMPTY -> StockState.EMPTY
    }
}

/**
 * Both conversions are exhaustive whens, so adding a StockState constant without a matching case
 * fails to compile.
 */
fun unmap(stockState: StockState) = when (stockState) {
    StockState.FULL -> StockStateEntity.FULL
    StockState.FEW_LEFT -> StockStateEntity.FEW_LEFT
    StockState.EMPTY -> StockStateEntity.EMPTY
}
