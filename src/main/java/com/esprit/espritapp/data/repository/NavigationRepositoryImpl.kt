/*
 * Fetches the stories navigation from the old API and keeps the in-memory StoriesNavigationTree in
 * step with it. The URL prefix, country and language are captured when getStories is called, then
 * the request runs with default params appended. The mapped result replaces the tree's contents on
 * success.
 */
package com.esprit.espritapp.data.repository

import com.esprit.espritapp.data.network.OldApiService
import com.esprit.espritapp.data.persistence.StoriesNavigationTree
import com.esprit.espritapp.domain.model.StoriesNavItem
import com.esprit.espritapp.domain.repository.DefaultParamsRepository
import com.esprit.espritapp.domain.repository.NavigationRepository
import com.esprit.espritapp.domain.repository.UserStorage
import io.reactivex.Single
import java.net.MalformedURLException
import java.net.URL
import timber.log.Timber

class NavigationRepositoryImpl(private val oldApiService: OldApiService,
                               defaultParamsRepository: DefaultParamsRepository,
                               private val storiesNavigationTree: StoriesNavigationTree,
                               private val userStorage: UserStorage) : BaseOldApiRepository(defaultParamsRepository), NavigationRepository {

    override fun getStories(params: MutableMap<String, String>): Single<StoriesNavItem> {
        // Read from the caller's params before appendDefaultParams runs on the same map.
        val prefix = getPrefix(params)
        val country = userStorage.country
        val lang = userStorage.lang
        return oldApiService.getStories(appendDefaultParams(params))
            .map {
                it.map(prefix, country, lang)
            }
                    .doOnSuccess {storiesNavItem ->
                        storiesNavigationTree.reset()
                        // Runs after reset, so the tree holds only the latest result and nothing
                        // from earlier calls.
                        storiesNavigationTree.populate(storiesNavItem)
                    }
    }



    private fun getPrefix(params: Map<String, String?>): String = try {
        val url = URL(params["stories_navigation_url"])
        "${url.protocol}://${url.host}"
    }
    catch (e: MalformedURLException) {
        Timber.e(e)
        ""
    }
}
