/*
 * Serves categories by navigation id from a cache and falls back to the REST service. On a miss,
 * the whole category tree is fetched and every node is cached recursively. The requested id is
 * then read back from the cache. clearCache makes the next lookup fetch again.
 */
package com.esprit.espritapp.data.repository

import android.net.Uri

import com.esprit.espritapp.data.model.entity.CategoryEntity
import com.esprit.espritapp.data.model.response.CategoriesIdResponse
import com.esprit.espritapp.data.network.RestApiService
import com.esprit.espritapp.data.persistence.CacheMapService
import com.esprit.espritapp.domain.model.Category
import com.esprit.espritapp.domain.repository.CategoriesRepository

import io.reactivex.Maybe
import io.reactivex.Single

class CategoriesCachingRepository(private val restApiService: RestApiService,
                                  private val cacheService: CacheMapService<Long, Category>) : CategoriesRepository {

    override fun getCategories(navigationId: Long): Single<List<Category>> {
        // Emits only the direct children of the found category.
        return getCategoryInternal(navigationId).map(Category::subCategories)
    }

    override fun getCategory(navigationId: Long): Single<Category> {
        return getCategoryInternal(navigationId)
    }

    override fun clearCache() {
        cacheService.clear()
    }

    override fun getCategoryId(url: String?): Single<Long> {
        // Only the path of the URL is sent, so the scheme, host and query are dropped.
        return restApiService.getNavigationId(Uri.parse(url).path).map(CategoriesIdResponse::navigationId)
    }

    private fun getCategoryInternal(navigationId: Long): Single<Category> {
        // The backend Single is subscribed to only when the cache has no entry for this id.
        return getFromCache(navigationId).switchIfEmpty(getFromBackend(navigationId))
    }

    private fun getFromBackend(navigationId: Long): Single<Category> {
        return restApiService.getCategories()
                .map(CategoryEntity::map)
                .flatMap {
                    putToCache(it)
                    // If the fetched tree has no node with this id, the empty Maybe becomes a
                    // NoSuchElementException error.
                    getFromCache(navigationId).toSingle()
                }
    }

    private fun getFromCache(navigationId: Long): Maybe<Category> {
        return if (cacheService.has(navigationId)) Maybe.just(cacheService.get(navigationId)) else Maybe.empty()
    }

    private fun putToCache(category: Category) {
        // The parent is stored before its children are walked, so every node in the tree can be
        // found by its own id.
        cacheService.put(category.navigationId, category)
        category.subCategories.forEach(this::putToCache)
    }
}
