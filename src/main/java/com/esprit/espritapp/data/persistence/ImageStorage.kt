/*
 * Contract for a bitmap cache keyed by Long, read back as nullable.
 */
package com.esprit.espritapp.data.persistence

import android.graphics.Bitmap

interface ImageStorage {

    fun addToCache(key: Long, image: Bitmap)

    fun getImage(key: Long): Bitmap?

    fun contains(key: Long): Boolean
}
