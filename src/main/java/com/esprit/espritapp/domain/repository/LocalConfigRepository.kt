/*
 * Stores one integer categories index with get, set and reset calls.
 */
package com.esprit.espritapp.domain.repository

interface LocalConfigRepository {

    fun getLastCategoriesIndex(): Int
    fun setLastCategoriesIndex(index: Int)

    fun resetLastCategoriesIndex()

}
