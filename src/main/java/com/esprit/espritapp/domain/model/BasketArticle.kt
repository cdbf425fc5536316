/*
 * Describes one immutable basket line: the chosen style, colour, size and EAN, its price and
 * optional promotion, its stamps, the ordered quantity, and its stock and maximum-quantity limits.
 */
package com.esprit.espritapp.domain.model

@Suppress("LongParameterList")
data class BasketArticle(
    val brandName: String,
    val colorId: String,
    val colorName: String,
    val department: String,
    val ean: String,
    val fit: String,
    val imagePath: String,
    val maximumQuantity: Int,
    val positionId: String,
    val price: Price,
    val promotion: Promotion?,
    val quantity: Int,
    val size: String,
    val stamps: List<Stamp>,
    val stock: Int,
    val styleName: String,
    val styleNumber: String,
    val trackingPath: String
)
