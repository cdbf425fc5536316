/*
 * Carries a product's review list along with the review count and average rating as given in JSON,
 * and maps them to the domain ProductReviews.
 */
package com.esprit.espritapp.data.model.entity

import com.esprit.espritapp.data.model.mapper.KotlinMapper
import com.esprit.espritapp.data.model.mapper.Mappable
import com.esprit.espritapp.domain.model.ProductReviews
import com.google.gson.annotations.SerializedName

data class ProductReviewsEntity(
    @SerializedName("reviews") val reviewEntities: List<ReviewEntity>,
    @SerializedName("reviewAmount") val reviewAmount: Int,
    @SerializedName("ratingAverage") val ratingAverage:Float

) : Mappable<ProductReviews> {

    /**
     * The count and average are passed through unchanged, not recomputed from the list.
     */
    override fun map(): ProductReviews =
        ProductReviews(KotlinMapper.transform(reviewEntities), reviewAmount, ratingAverage)
}
