/*
 * Gson model of a review that map() copies field by field into the domain Review.
 */
package com.esprit.espritapp.data.model.entity

import com.esprit.espritapp.data.model.mapper.Mappable
import com.esprit.espritapp.domain.model.Review
import com.google.gson.annotations.SerializedName

data class ReviewEntity(@SerializedName("rating") val rating: Int,
                        @SerializedName("creationDate") val creationDate: String,
                        @SerializedName("commentary") val commentary: String?): Mappable<Review> {

    override fun map(): Review {
        return Review(
                rating = this.rating,
                creationDate = this.creationDate,
                commentary = this.commentary
        )
    }

}
