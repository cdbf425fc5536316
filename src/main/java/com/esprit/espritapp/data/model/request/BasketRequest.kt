/*
 * Gson request body putting a quantity of one EAN into a basket.
 */
package com.esprit.espritapp.data.model.request

import com.google.gson.annotations.SerializedName

data class BasketRequest @JvmOverloads constructor(
  @SerializedName("basketId")
  val basketId: String?,
  @SerializedName("ean")
  val ean: String,
  @SerializedName("quantity")
  val quantity: Int,
  @SerializedName("webtrekkOrigin")
  val webtrekkOrigin: String,
  @SerializedName("voucherArticle")
  val voucherArticle: Boolean,
  @SerializedName("positionId")
  val positionId: String? = null
)
