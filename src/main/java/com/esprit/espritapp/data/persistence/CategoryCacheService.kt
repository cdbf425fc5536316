/*
 * Keeps categories in memory by Long id in a LongSparseArray behind map-style get, put, remove and
 * has calls.
 */
package com.esprit.espritapp.data.persistence

import android.util.LongSparseArray

import com.esprit.espritapp.domain.model.Category

class CategoryCacheService : CacheMapService<Long, Category> {

    private val cache = LongSparseArray<Category>()

    override operator fun get(key: Long): Category = cache.get(key)

    override fun put(key: Long, value: Category) = cache.put(key, value)

    override fun remove(key: Long) = cache.remove(key)

    /**
     * indexOfKey is negative for an absent key, so presence is tested without reading a value.
     */
    override fun has(key: Long) = this.cache.indexOfKey(key) >= 0

    override fun clear() {
        cache.clear()
    }
}
