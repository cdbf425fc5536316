/*
 * Holds the display state for one product as mutable fields. Its helpers decide whether the logo,
 * care symbols, each description section and the reviews should appear, treating null or empty
 * values as absent.
 */
package com.esprit.espritapp.presentation.model

import com.esprit.espritapp.domain.model.ProductColor
import com.esprit.espritapp.domain.model.ProductReviews
import com.esprit.espritapp.domain.model.Review
import com.esprit.espritapp.domain.model.SingleProduct

data class SingleProductViewModel(
    var singleProduct: SingleProduct?,
    var productColor: ProductColor?,
    var brandChar: Char,
    var careSymbols: List<Char>?,
    var recommendationsArticleName: String,
    var sizeTendency: Int,
    var descriptionFit: CharSequence?,
    var descriptionMaterial: CharSequence?,
    var descriptionSize: CharSequence?,
    var descriptionDetails: CharSequence?,
    var descriptionReviews: ProductReviews? = null,
    var isSmacAvailable: Boolean = false
) {

    /**
     * Null when there is no reviews object or no review list; otherwise the review at index 0.
     */
    val firstReview: Review? get() = descriptionReviews?.reviews?.get(0)

    fun hasCareSymbols(): Boolean = careSymbols?.isNotEmpty() ?: false

    /**
     * A zero char marks a brand with no logo glyph, which is what brandNameToLogoChar returns for
     * unlisted brands.
     */
    fun showLogo(): Boolean = brandChar != 0.toChar()

    fun hasDescriptionFit() = !descriptionFit.isNullOrEmpty()

    fun hasDescriptionMaterial() = !descriptionMaterial.isNullOrEmpty()

    fun hasDescriptionSize() = !descriptionSize.isNullOrEmpty()

    fun hasDescriptionDetails() = !descriptionDetails.isNullOrEmpty()

    /**
     * A null reviews object counts as having no reviews.
     */
    fun hasDescriptionReviews() = descriptionReviews?.hasReviews() ?: false
}
