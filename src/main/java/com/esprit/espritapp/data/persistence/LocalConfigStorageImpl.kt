/*
 * Persists the last selected categories index in SharedPreferences under a single key.
 */
package com.esprit.espritapp.data.persistence

import android.content.SharedPreferences

class LocalConfigStorageImpl(private val sharedPreferences: SharedPreferences) : LocalConfigStorage {

    override fun getLastCategoriesIndex(): Int {
        // -1 is returned when nothing is stored, e.g. after resetLastCategoriesIndex removed the
        // key.
        return sharedPreferences.getInt(LAST_SELECTED_CATEGORY_INDEX, -1)
    }

    override fun setLastCategoriesIndex(index: Int) {

        val editor = sharedPreferences.edit()

        editor.putInt(LAST_SELECTED_CATEGORY_INDEX, index)
        // apply writes asynchronously, but the in-memory preferences see the new value at once.
        editor.apply()
    }

    override fun resetLastCategoriesIndex() {

        val editor = sharedPreferences.edit()

        editor.remove(LAST_SELECTED_CATEGORY_INDEX)
        editor.apply()
    }

    companion object {
        private const val LAST_SELECTED_CATEGORY_INDEX = "last_selected_category_page_index"
    }
}
