/*
 * Builds a SingleProductViewModel from a SingleProduct as an extension on ViewModelMapper, reading
 * bullet sizes through the mapper's context. The brand name becomes a logo glyph char and the size
 * tendency is shifted by a fixed offset. Fit entries and detail lines become bulleted text, and
 * the other fields are copied across.
 */
@file:JvmName("SingleProductViewModelKt")

package com.esprit.espritapp.presentation.model

import com.esprit.espritapp.R
import com.esprit.espritapp.domain.model.FitInformation
import com.esprit.espritapp.domain.model.SingleProduct
import com.esprit.espritapp.domain.util.flatten
import com.esprit.espritapp.presentation.model.enums.BrandEnum
import com.esprit.espritapp.presentation.model.mapper.ViewModelMapper
import com.esprit.espritapp.presentation.utils.Utils

fun ViewModelMapper.transform(data: SingleProduct): SingleProductViewModel {
    // Both sizes are read once in pixels and shared by the fit and details bullet lists, so the
    // two lists get the same bullet size and gap.
    val bulletRadiusPx = context.resources.getDimensionPixelSize(R.dimen.bullet_radius)
    val bulletGapWidthPx = context.resources.getDimensionPixelSize(R.dimen.bullet_gap_width)

    return SingleProductViewModel(
        singleProduct = data,
        productColor = data.baseProductColor,
        brandChar = BrandEnum.parse(data.brandName).let(::brandNameToLogoChar),
        careSymbols = data.careSymbols,
        recommendationsArticleName = createRecommendationsArticleName(data),
        sizeTendency = data.sizeTendency + SIZE_TENDENCY_ARRAY_OFFSET,
        descriptionFit = flattenFitDetails(data.fitInformation, bulletRadiusPx, bulletGapWidthPx),
        descriptionMaterial = data.descriptionMaterial,
        descriptionSize = data.descriptionSize.flatten(),
        descriptionDetails =
        Utils.getBulletList(data.descriptionDetails.flatten(), bulletGapWidthPx, bulletRadiusPx)
    )
}

/**
 * Returns null when fit information is missing or has no details. Otherwise each detail becomes a
 * "label value" line, so label Length and value 70 cm give "Length 70 cm". The lines are then
 * flattened and bulleted. The non-null assertion on details relies on the hasDetails() check.
 */
private fun flattenFitDetails(
    fitInformation: FitInformation?,
    bulletRadiusPx: Int,
    bulletGapWidthPx: Int
): CharSequence? = if (fitInformation != null && fitInformation.hasDetails()) {
    Utils.getBulletList(
        fitInformation.details!!
            .asSequence()
            .map { "${it.label} ${it.value}" }
            .toList()
            .flatten(),
        bulletGapWidthPx,
        bulletRadiusPx
    )
} else null

/**
 * Added to the product's size tendency, so a tendency of -2 becomes 0 and 1 becomes 3.
 */
private const val SIZE_TENDENCY_ARRAY_OFFSET = 2

/**
 * Joins the style number and base colour id with an underscore, so style 123 and colour 400 give
 * 123_400.
 */
private fun createRecommendationsArticleName(singleProduct: SingleProduct): String =
    "${singleProduct.styleNumber}_${singleProduct.baseProductColor.id}"

/**
 * Several brands share one glyph. Any brand not listed maps to the zero char, which makes showLogo
 * false.
 */
private fun brandNameToLogoChar(brandName: BrandEnum): Char = when (brandName) {
    BrandEnum.BABY_BOYS -> '\ue97d'
    BrandEnum.BABY_GIRLS -> '\ue97e'
    BrandEnum.CASUAL,
    BrandEnum.COLLECTION,
    BrandEnum.DECORP,
    BrandEnum.SPORTS,
    BrandEnum.ESPRIT -> '\ue973'
    BrandEnum.KIDS_BABY -> '\ue97c'
    BrandEnum.KIDS_NEWBORN -> '\ue97b'
    BrandEnum.EDC -> '\ue97a'
    BrandEnum.KIDS_BOYS -> '\ue980'
    BrandEnum.KIDS_GIRLS -> '\ue981'
    BrandEnum.MINI_KIDS -> '\ue97f'
    BrandEnum.YOUTH -> '\ue982'
    BrandEnum.YOUTH_BOYS -> '\ue983'
    BrandEnum.YOUTH_GIRLS -> '\ue984'
    else -> 0.toChar()
}
