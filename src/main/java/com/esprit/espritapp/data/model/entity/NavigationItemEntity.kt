/*
 * Parses navigation XML into a tree of items and turns it into domain items. Simple XML fills each
 * entity from a navi_item element, and nested navi_item elements become sub-items of the same
 * type. The map overload with arguments converts an item and then its sub-items, passing the same
 * prefix, country and language down every level. Links get country and language query parameters
 * added, and icon paths become URLs for 75x75 images.
 */
package com.esprit.espritapp.data.model.entity

import android.net.Uri

import com.esprit.espritapp.data.model.mapper.Mappable
import com.esprit.espritapp.domain.model.StoriesNavItem

import org.simpleframework.xml.Attribute
import org.simpleframework.xml.ElementList
import org.simpleframework.xml.Root

/**
 * With strict set to false, Simple XML ignores attributes and elements that are not declared here.
 */
@Root(name = "navi_item", strict = false)
data class NavigationItemEntity(

        @param:Attribute(name = "name") @field:Attribute(name = "name") val name: String,
        @param:Attribute(name = "link") @field:Attribute(name = "link") val link: String?,
        @param:Attribute(name = "id") @field:Attribute(name = "id") val navigationId: String,
        @param:Attribute(name = "icon", required = false) @field:Attribute(name = "icon", required = false) val icon: String?,
        @param:Attribute(name = "icon_o", required = false) @field:Attribute(name = "icon_o", required = false) val iconO: String?,

        @param:Attribute(name = "show_subnavi") @field:Attribute(name = "show_subnavi") val showSubnavi: String,
        @param:Attribute(name = "webtrekk_tag") @field:Attribute(name = "webtrekk_tag") val webtrekkTag: String,
        @param:Attribute(name = "target") @field:Attribute(name = "target") val target: String,
        @param:ElementList(inline = true, required = false, name = "navi_item", type = NavigationItemEntity::class) @field:ElementList(inline = true, required = false, name = "navi_item", type = NavigationItemEntity::class) val subItems: List<NavigationItemEntity>?

) : Mappable<StoriesNavItem> {

    /**
     * Empty arguments still add a query, so link "/a" becomes "/a?country_code=&lang_code=".
     */
    override fun map() = map("", "", "")

    /**
     * A null sub-item list maps to an empty list, and an id that is not numeric makes toInt throw
     * NumberFormatException.
     */
    fun map(prefix: String, country: String, language: String): StoriesNavItem =
            StoriesNavItem(
                    id = navigationId,
                    icon = getIcon(prefix, icon),
                    iconO = getIcon(prefix, iconO),
                    target = target,
                    webtrekkTag = webtrekkTag,
                    url = getUrl(prefix, link, country, language),
                    subItems = subItems.orEmpty().map { it.map(prefix, country, language) },
                    navigationId = navigationId.toInt(),
                    name = name,
                    showSubnavi = showSubnavi
            )

    private fun getUrl(prefix: String, tmpLink: String?, country: String, language: String): String {

        if (tmpLink.isNullOrEmpty())
            return ""
        var link = tmpLink
        if (!link!!.startsWith("http"))
            link = prefix + link

        link += if (link.contains("?"))
            "&country_code=$country&lang_code=$language"
        else
            "?country_code=$country&lang_code=$language"

        return link
    }

    private fun getIcon(prefix: String, iconPath: String?): String? {

        // Unlike the link, a missing or empty icon gives null rather than "".
        if (iconPath.isNullOrEmpty())
            return null

        //Icon from web
        val modifiedUrl = prefix + iconPath

        val uri = Uri.parse(modifiedUrl)

        val scheme = uri.scheme
        val host = uri.host
        val fullPath = uri.path
        val fileName = uri.lastPathSegment

        // The folder is the path up to the last occurrence of the file name, so "/img/home.png"
        // gives "/img/".
        val folderName = fullPath.substring(0, fullPath.lastIndexOf(fileName))
        // Splits at the last dot, so "home.png" gives name "home" and extension "png", and
        // "a.b.png" gives "a.b" and "png". A name with no dot gives an empty extension.
        val name = fileName.substringBeforeLast(".")
        val extension = fileName.substringAfterLast(".", "")

        return "$scheme://$host${folderName}$name-75x75.$extension"
    }
}
