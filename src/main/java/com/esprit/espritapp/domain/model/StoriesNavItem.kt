/*
 * Immutable navigation entry that nests child entries of the same type, forming a tree.
 */
package com.esprit.espritapp.domain.model

data class StoriesNavItem(
    val id: String,
    val icon: String?,
    val iconO: String?,
    val showSubnavi: String,
    val target: String,
    val webtrekkTag: String,
    val subItems : List<StoriesNavItem>,
    val navigationId : Int,
    val name : String,
    val url : String?

){

    /**
     * True only for a non-null, non-empty url; a url of only spaces still counts.
     */
    fun hasUrl(): Boolean {
        return url != null && url.isNotEmpty()
    }
}
