/*
 * Review list with count and average; a null or empty list means no reviews.
 */
package com.esprit.espritapp.domain.model

data class ProductReviews(val reviews: List<Review>?, val reviewAmount: Int, val ratingAverage: Float) {

    fun hasReviews(): Boolean = reviews?.isNotEmpty() ?: false

}
