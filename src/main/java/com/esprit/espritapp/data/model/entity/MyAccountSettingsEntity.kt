/*
 * Holds the account settings sections read from the JSON key "sections" and maps them to
 * MyAccountSettingsUi by passing the list to ArticleMapper.map.
 */
package com.esprit.espritapp.data.model.entity

import M1.MyAccountSettingsUi
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import w1.ArticleMapper
import com.esprit.espritapp.data.model.mapper.Mappable

@JsonClass(generateAdapter = true)
data class MyAccountSettingsEntity(
        @Json(name = "sections")
        val sections: List<MyAccountSettingsSectionEntity>
) : Mappable<MyAccountSettingsUi> {
    override fun map() = MyAccountSettingsUi(
            sections = ArticleMapper.map(sections)
    )
}
