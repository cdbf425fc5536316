package com.esprit.espritapp.data.persistence

/**
 * A keyed in-memory cache; callers check has before get.
 */
interface CacheMapService<K, V> {

    operator fun get(key: K): V

    fun put(key: K, value: V)

    fun remove(key: K)

    fun has(key: K): Boolean

    fun clear()
}
