/*
 * Contract for a list cache whose contents can be cleared and checked for validity.
 */
package com.esprit.espritapp.data.persistence

interface CacheListService<T> {

    var data: List<T>

    fun clear()

    fun isValid(): Boolean
}
