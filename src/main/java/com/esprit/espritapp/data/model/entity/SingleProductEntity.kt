/*
 * Holds a product detail record read from JSON and turns it into the domain SingleProduct. The
 * @SerializedName keys fill the fields, and a few keys differ from the property names: "colours"
 * fills colors and "onlineOnly" fills isOnlineOnly. map() passes plain fields through unchanged
 * and converts care symbol codes into glyph characters. Nested lists go through
 * KotlinMapper.transform, and fitInformation maps itself. Colour selection is flattened into two
 * arguments: its default thumbnail and its converted colour list.
 */
package com.esprit.espritapp.data.model.entity

import com.esprit.espritapp.data.model.mapper.KotlinMapper
import com.esprit.espritapp.data.model.mapper.Mappable
import com.esprit.espritapp.domain.model.SingleProduct
import com.google.gson.annotations.SerializedName

/**
 * The nested colour, colour selection, measuring unit and fit entities are converted only when
 * map() runs, not when the JSON is read.
 */
data class SingleProductEntity(
        @SerializedName("countryCode") val countryCode: String,
        @SerializedName("languageCode") val languageCode: String,
        @SerializedName("styleNumber") val styleNumber: String,
        @SerializedName("styleName") val styleName: String,
        @SerializedName("brandName") val brandName: String,
        @SerializedName("styleState") val styleState: String,
        @SerializedName("descriptionShort") val descriptionShort: String,
        @SerializedName("descriptionDetails") val descriptionDetails: List<String>,
        @SerializedName("descriptionSize") val descriptionSize: List<String>,
        @SerializedName("descriptionFit") val descriptionFit: String,
        @SerializedName("descriptionMaterial") val descriptionMaterial: String,
        @SerializedName("onlineOnly") val isOnlineOnly: Boolean,
        @SerializedName("maximumQuantity") val maximumQuantity: Int,
        @SerializedName("showQuantitySelection") val showQuantitySelection: Boolean,
        @SerializedName("sizeTendency") val sizeTendency: Int,
        @SerializedName("careSymbols") val careSymbols: List<String>,
        @SerializedName("colours") val colors: List<ProductColorEntity>,
        @SerializedName("colourSelection") val colorSelection: ColorSelectionEntity,
        @SerializedName("measuringUnits") val measuringUnits: List<MeasuringUnitEntity>,
        @SerializedName("fitInformation") val fitInformation: FitInformationEntity
) : Mappable<SingleProduct> {
    override fun map(): SingleProduct {
        // Arguments are positional and must follow SingleProduct's constructor order. Many
        // neighbours share a type, such as the String and List<String> runs, so swapping two of
        // them would still compile but put values in the wrong fields.
        return SingleProduct(countryCode, languageCode, styleNumber, styleName, brandName, styleState, descriptionShort,
                descriptionDetails, descriptionSize, descriptionFit, descriptionMaterial, isOnlineOnly, maximumQuantity,
                showQuantitySelection, sizeTendency, careSymbolsToCharacters(careSymbols), KotlinMapper.transform(colors),
                colorSelection.styleDefaultThumb, KotlinMapper.transform(colorSelection.styleColorEntityList),
                KotlinMapper.transform(measuringUnits), fitInformation.map())
    }

    /**
     * Keeps list order, length and duplicates. For example, ["CareSym00", "Other"] yields two
     * characters, and the second is the same fallback glyph that CareSym01 produces.
     */
    private fun careSymbolsToCharacters(careSymbols: List<String>): List<Char> = careSymbols.map(::careSymbolToCharacter)

    // Maps a care symbol code to its private-use glyph character; unknown codes fall back to the CareSym01 glyph
    private fun careSymbolToCharacter(brand: String) = when (brand) {
        "CareSym00" -> '\ue95a'
        "CareSym01" -> '\ue95b'
        "CareSym02" -> '\ue95c'
        "CareSym03" -> '\ue95d'
        "CareSym04" -> '\ue95e'
        "CareSym05" -> '\ue95f'
        "CareSym06" -> '\ue965'
        "CareSym07" -> '\ue966'
        "CareSym08" -> '\ue99b'
        "CareSym09" -> '\ue970'
        "CareSym0A" -> '\ue96a'
        "CareSym0B" -> '\ue96b'
        "CareSym0C" -> '\ue96c'
        "CareSym0D" -> '\ue96d'
        "CareSym0E" -> '\ue96e'
        "CareSym0F" -> '\ue971'
        "CareSym10" -> '\ue912'
        "CareSym11" -> '\ue972'
        "CareSym12" -> '\ue963'
        "CareSym13" -> '\ue964'
        "CareSym14" -> '\ue999'
        "CareSym15" -> '\ue960'
        "CareSym16" -> '\ue961'
        "CareSym17" -> '\ue962'
        "CareSym18" -> '\ue967'
        "CareSym19" -> '\ue968'
        "CareSym1A" -> '\ue96f'
        else -> '\ue95b'
    }
}
