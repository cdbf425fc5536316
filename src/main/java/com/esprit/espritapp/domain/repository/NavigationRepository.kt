/*
 * One call loading a StoriesNavItem as a Single from a mutable string parameter map.
 */
package com.esprit.espritapp.domain.repository

import com.esprit.espritapp.domain.model.StoriesNavItem
import io.reactivex.Single

interface NavigationRepository {

    fun getStories(params: MutableMap<String, String>): Single<StoriesNavItem>
}
