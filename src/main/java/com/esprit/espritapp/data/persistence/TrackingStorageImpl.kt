/*
 * Keeps tracking parameters as name-value strings in an in-memory HashMap; putting an existing
 * name replaces its value.
 */
package com.esprit.espritapp.data.persistence

import com.esprit.espritapp.domain.repository.TrackingStorage

import java.util.HashMap

class TrackingStorageImpl: TrackingStorage {
    private val params = HashMap<String, String>()

    override fun putParameter(name: String, value: String) {
        params[name] = value
    }

    override fun getParameter(name: String): String? {
        return params[name]
    }

    override fun removeParameter(name: String): Boolean {
        // True only if the name was present, which holds because stored values are never null.
        return params.remove(name) != null
    }

    override fun clearStorage() {
        params.clear()
    }
}
