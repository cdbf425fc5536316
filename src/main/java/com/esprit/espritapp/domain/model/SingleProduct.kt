/*
 * Immutable product detail record whose has-checks tell callers which optional description and fit
 * sections carry content.
 */
package com.esprit.espritapp.domain.model

data class SingleProduct(
    val countryCode: String,
    val languageCode: String,
    val styleNumber: String,
    val styleName: String,
    val brandName: String,
    val styleState: String,
    val descriptionShort: String,
    val descriptionDetails:  List<String>,
    val descriptionSize: List<String>,
    val descriptionFit: String?,
    val descriptionMaterial: String?,
    val isOnlineOnly: Boolean,
    val maximumQuantity: Int,
    val showQuantitySelection: Boolean,
    val sizeTendency: Int,
    val careSymbols: List<Char>?,
    val colors: List<ProductColor>,
    val defaultThumb: String,
    val styleColor: List<StyleColor>,
    val measuringUnits: List<MeasuringUnit>,
    val fitInformation: FitInformation?
) {
    /**
     * Takes the first color, so it throws IndexOutOfBoundsException when colors is empty.
     */
    val baseProductColor: ProductColor
        get() = colors[0]

    fun hasDescriptionDetails(): Boolean {
        return descriptionDetails.isNotEmpty()
    }

    fun hasDescriptionSize(): Boolean {
        return descriptionSize.isNotEmpty()
    }

    /**
     * Null and empty both count as absent; smart casting of the val lets isNotEmpty run after the
     * null check.
     */
    fun hasDescriptionFit(): Boolean {
        return descriptionFit != null && descriptionFit.isNotEmpty()
    }

    fun hasDescriptionMaterial(): Boolean {
        return descriptionMaterial != null && descriptionMaterial.isNotEmpty()
    }

    /**
     * Only checks for null, so any non-null value counts as present.
     */
    fun hasFitInformation(): Boolean {
        return fitInformation != null
    }
}
