/*
 * Describes a JSON object with optional "ov" and "spv" parts and maps it to the domain
 * StartPageTranslation. map passes on each part's own mapping, or null when that part was absent.
 */
package com.esprit.espritapp.data.model.entity

import domain.StartPageTranslation

import com.esprit.espritapp.data.model.StartPageTranslationSpvEntity
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import com.esprit.espritapp.data.model.mapper.Mappable

@JsonClass(generateAdapter = true)
class StartPageTranslationEntity(
    @Json(name = "ov") val ovData: CategoryEntity?,
    @Json(name = "spv") val spvData: StartPageTranslationSpvEntity?
) : Mappable<StartPageTranslation> {

    /**
     * Output mapper
     */
    override fun map() = StartPageTranslation(ovData?.map(), spvData?.map())
}
