/*
 * Holds one transaction parsed from the JSON keys "date", "epoints" and "title", all non-null. map
 * copies them in that order into the domain Transaction.
 */
package com.esprit.espritapp.data.model.entity

import domain.Transaction

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import com.esprit.espritapp.data.model.mapper.Mappable

@JsonClass(generateAdapter = true)
data class TransactionEntity(
    @Json(name = "date") val date: String,
    @Json(name = "epoints") val epoints: Int,
    @Json(name = "title") val title: String
) : Mappable<Transaction> {

    /**
     * Outgoing entity mapper
     */
    override fun map(): Transaction {
        return Transaction(date, epoints, title)
    }
}
