/*
 * Keeps bitmaps in memory by Long key; adding an existing key replaces its bitmap.
 */
package com.esprit.espritapp.data.persistence

import android.graphics.Bitmap

import java.util.LinkedHashMap

class ImageCache : ImageStorage {

    private val bitmapCache = LinkedHashMap<Long, Bitmap>()

    override fun addToCache(key: Long, image: Bitmap) {
        bitmapCache[key] = image
    }

    override fun getImage(key: Long) = bitmapCache[key]

    override fun contains(key: Long) = bitmapCache.containsKey(key)
}
