/*
 * Category lookups by a numeric (Long) navigation id, returned as RxJava Singles, plus a cache
 * clear.
 */
package com.esprit.espritapp.domain.repository

import com.esprit.espritapp.domain.model.Category
import io.reactivex.Single

interface CategoriesRepository {
    fun getCategories(navigationId: Long): Single<List<Category>>
    fun getCategory(navigationId: Long): Single<Category>
    /**
     * The url is nullable, and the result is a Long id of the same type the other two lookups
     * take.
     */
    fun getCategoryId(url: String?): Single<Long>
    /**
     * This method clears previously cached data.
     */
    fun clearCache()
}
