/*
 * Immutable description of one image request: where to load from, which view receives it, optional
 * sizing, placeholder and error drawables, a completion callback, a cache choice, fading and
 * transformations. It is built only through the nested Builder, whose defaults apply for anything
 * not set. An ImageLoader then reads these fields.
 */
package com.esprit.espritapp.data.image

import android.graphics.drawable.Drawable
import android.widget.ImageView

/**
 * The constructor is private, so instances come only from Builder.build().
 */
class ImageConfig private constructor(
    val url: String?,
    val target: ImageView?,
    val width: Int,
    val height: Int,
    val placeholder: Drawable?,
    val error: Drawable?,
    val callback: ImageLoader.ImageLoaderCallback?,
    val cacheOptions: CacheOptions?,
    val fade: Boolean,
    val transformations: List<Transformation>
) {

    /**
     * Only the first two values change loader behaviour. CACHE_ALL leaves the request's default
     * caching in place.
     */
    enum class CacheOptions {
        NO_MEMORY_CACHE,
        NO_DISK_CACHE,
        CACHE_ALL
    }

    /**
     * Named transformations that the loader maps to concrete implementations, CIRCLE meaning the
     * circular crop.
     */
    enum class Transformation {
        CIRCLE
    }

    class Builder {
        private var url: String? = null
        private var target: ImageView? = null
        /**
         * Zero width and height mean no resize, because the loader resizes only when both are
         * positive.
         */
        private var width: Int = 0
        private var height: Int = 0
        private var placeholder: Drawable? = null
        private var error: Drawable? = null
        private var callback: ImageLoader.ImageLoaderCallback? = null
        /**
         * Defaults are full caching, fading on and no transformations.
         */
        private var cacheOptions: CacheOptions = CacheOptions.CACHE_ALL
        private var fade: Boolean = true
        private var transformations: List<Transformation> = ArrayList()

        fun setUrl(imageUrl: String): Builder = apply { this.url = imageUrl }

        fun setTarget(imageView: ImageView): Builder = apply { this.target = imageView }

        fun setPlaceholder(placeholder: Drawable?): Builder = apply { this.placeholder = placeholder }

        fun setError(error: Drawable?): Builder = apply { this.error = error }

        fun setCallback(callback: ImageLoader.ImageLoaderCallback?): Builder =
            apply { this.callback = callback }

        fun setCacheOptions(options: CacheOptions): Builder = apply { this.cacheOptions = options }

        fun setNoFade(): Builder = apply { this.fade = false }

        fun setSize(width: Int, height: Int): Builder = apply {
            this.width = width
            this.height = height
        }

        /**
         * Each call replaces any earlier list rather than appending to it, keeping the given
         * order.
         */
        fun setTransformations(vararg transformations: Transformation): Builder = apply {
            this.transformations = ArrayList(listOf(*transformations))
        }

        /**
         * Nothing is validated. A missing url or target simply reaches the loader as null.
         */
        fun build(): ImageConfig = ImageConfig(
            url, target, width, height, placeholder,
            error, callback, cacheOptions, fade, transformations
        )
    }
}
