/*
 * Holds one settings section, a title and its menu items, read from "displayTitle" and
 * "menuItems"; map() copies the title and converts the items through ArticleMapper.map into
 * MyAccountSettingsSectionUi.
 */
package com.esprit.espritapp.data.model.entity

import M1.MyAccountSettingsSectionUi
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import w1.ArticleMapper
import com.esprit.espritapp.data.model.mapper.Mappable

@JsonClass(generateAdapter = true)
data class MyAccountSettingsSectionEntity(
        @Json(name = "displayTitle")
        val displayTitle: String,
        @Json(name = "menuItems")
        val menuItems: List<MyAccountItemEntity>
) : Mappable<MyAccountSettingsSectionUi> {
    override fun map() = MyAccountSettingsSectionUi(
            displayTitle = displayTitle,
            menuItems = ArticleMapper.map(menuItems)
    )
}
