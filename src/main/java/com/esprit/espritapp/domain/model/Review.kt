package com.esprit.espritapp.domain.model

/**
 * Domain representation of a review
 *
 * @param rating Rating
 * @param commentary Commentary associated to this rating, if present
 * @param creationDate Date this rating was posted
 */
data class Review(var rating: Int, var creationDate: String, var commentary: String?) {
    /**
     * A null commentary and an empty one both count as no commentary.
     */
    fun hasCommentary(): Boolean {
        return commentary != null && commentary!!.isNotEmpty()
    }
}
