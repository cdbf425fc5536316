/*
 * Holds a basket snapshot whose total quantity is recalculated from its articles on every read.
 */
package com.esprit.espritapp.domain.model

data class Basket(
    val basketId: String,
    val basketValue: String,
    val items: List<BasketArticle>?,
    val points: Int
) {

    val quantity: Int
        get() {
            var quantity = 0
            // A null item list yields a quantity of zero.
            items?.forEach {
                quantity += it.quantity
            }
            return quantity
        }
}
