/*
 * Contract for persisting the last selected categories page index.
 */
package com.esprit.espritapp.data.persistence

interface LocalConfigStorage {

    fun getLastCategoriesIndex(): Int

    fun setLastCategoriesIndex(index: Int)

    fun resetLastCategoriesIndex()
}
