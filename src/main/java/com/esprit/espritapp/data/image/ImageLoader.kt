/*
 * Loads images described by an ImageConfig, either into the config's target view or returned as a
 * bitmap.
 */
package com.esprit.espritapp.data.image

import android.graphics.Bitmap

interface ImageLoader {

    fun load(config: ImageConfig)

    interface ImageLoaderCallback {

        fun onSuccess()

        fun onFailure()
    }
    fun get(config: ImageConfig): Bitmap?
}
