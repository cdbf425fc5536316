/*
 * Persists search history as one JSON string under a single SharedPreferences key. Gson writes and
 * reads it with the same Collection<String> type token, and clearing removes that key.
 */
package com.esprit.espritapp.data.persistence

import android.content.SharedPreferences

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import java.util.ArrayList

class SearchHistoryStorageImpl(private val sharedPreferences: SharedPreferences,
                               private val mGson: Gson) : SearchHistoryStorage {

    override fun saveHistory(entries: Collection<String>) {
        val editor = sharedPreferences.edit()
        editor.putString(SEARCH_HISTORY_ENTRIES, mGson.toJson(entries, object : TypeToken<Collection<String>>() {

        }.type))

        // apply() updates the in-memory preferences at once and writes to disk in the background,
        // so a read right after saving already sees the new entries.
        editor.apply()
    }

    override fun readSavedHistory(): Collection<String> {
        val list = ArrayList<String>()

        val serializedItems = sharedPreferences.getString(SEARCH_HISTORY_ENTRIES, null)
        if (serializedItems != null) {
            val deserializedItems = mGson.fromJson<Collection<String>>(serializedItems, object : TypeToken<Collection<String>>() {

            }.type)
            // A null or empty result yields a fresh empty ArrayList, so callers never receive
            // null.
            return if (deserializedItems == null || deserializedItems.isEmpty()) list else deserializedItems
        }

        return list
    }

    override fun clearSavedHistory() {
        val editor = sharedPreferences.edit()
        editor.remove(SEARCH_HISTORY_ENTRIES)
        editor.apply()
    }

    companion object {

        private val SEARCH_HISTORY_ENTRIES = "search_history_entries"
    }
}
