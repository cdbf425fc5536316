/*
 * Contract to fill from a StoriesNavItem, check for content, look items up by an optional id and
 * reset.
 */
package com.esprit.espritapp.data.persistence

import com.esprit.espritapp.domain.model.StoriesNavItem

interface StoriesNavigationTree {
    fun populate(storiesNavItem: StoriesNavItem)

    fun hasItems(): Boolean

    fun getItem(navigationId: Int?): StoriesNavItem

    fun reset()
}
