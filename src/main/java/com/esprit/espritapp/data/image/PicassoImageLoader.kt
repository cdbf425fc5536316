/*
 * Implements ImageLoader on Picasso by turning an ImageConfig into a RequestCreator through a
 * chain of extension functions, each returning either a modified request or the request unchanged.
 * load sends that request into the target view. get instead fetches the bitmap directly, logging
 * and returning null on IOException. A null url yields no request at all, so neither path does
 * anything.
 */
package com.esprit.espritapp.data.image

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.widget.ImageView

import com.squareup.picasso.Callback
import com.squareup.picasso.MemoryPolicy
import com.squareup.picasso.NetworkPolicy
import com.squareup.picasso.Picasso
import com.squareup.picasso.RequestCreator

import java.io.IOException

import timber.log.Timber

class PicassoImageLoader(private val mPicasso: Picasso) : ImageLoader {

    override fun load(config: ImageConfig) {
        val requestCreator = prepareRequest(config)
        // With no url the request is null, and the target view and callback are never touched.
        requestCreator?.setTarget(config.target, config.callback)
    }

    override fun get(config: ImageConfig): Bitmap? {
        return try {
            val requestCreator = prepareRequest(config)
            // This is Picasso's synchronous fetch, so it blocks the calling thread until the
            // bitmap arrives.
            requestCreator?.get()
        } catch (e: IOException) {
            Timber.e(e)
            null
        }
    }

    /**
     * Steps apply in a fixed order. Each skips itself when its setting is absent, zero or default,
     * so the chain returns null only when the url is null.
     */
    private fun prepareRequest(config: ImageConfig): RequestCreator? {
        return loadUrl(mPicasso, config.url)
            ?.conditionalResize(config.width, config.height)
            ?.setPlaceholder(config.placeholder)
            ?.setErrorDrawable(config.error)
            ?.setCachePolicy(config.cacheOptions)
            ?.setFade(config.fade)
            ?.setTransformations(config.transformations)
    }

    private fun loadUrl(picasso: Picasso, url: String?): RequestCreator? =
        if (url != null) picasso.load(url) else null

    private fun RequestCreator.setTarget(
        imageView: ImageView?,
        callback: ImageLoader.ImageLoaderCallback?
    ) {
        // Picasso's callback is adapted to the app's callback, and errors are logged before
        // onFailure.
        if (callback != null) {
            this.into(imageView, object : Callback {
                override fun onSuccess() = callback.onSuccess()

                override fun onError(e: Exception) {
                    Timber.e(e)
                    callback.onFailure()
                }
            })
        } else {
            this.into(imageView)
        }
    }

    /**
     * Both sides must be positive. For example, a size of 300x0 leaves the request unresized.
     */
    private fun RequestCreator.conditionalResize(width: Int, height: Int): RequestCreator =
        if (width > 0 && height > 0) resize(width, height) else this

    private fun RequestCreator.setPlaceholder(placeholder: Drawable?): RequestCreator =
        placeholder?.let { placeholder(it) } ?: this

    private fun RequestCreator.setErrorDrawable(errorDrawable: Drawable?): RequestCreator =
        errorDrawable?.let { error(it) } ?: this

    private fun RequestCreator.setCachePolicy(cacheOptions: ImageConfig.CacheOptions?): RequestCreator =
        when (cacheOptions) {
            // NO_MEMORY_CACHE skips the memory cache, and NO_DISK_CACHE sets a no-cache network
            // policy. Null or CACHE_ALL change nothing.
            ImageConfig.CacheOptions.NO_MEMORY_CACHE -> memoryPolicy(MemoryPolicy.NO_CACHE)
            ImageConfig.CacheOptions.NO_DISK_CACHE -> networkPolicy(NetworkPolicy.NO_CACHE)
            else -> this
        }

    private fun RequestCreator.setFade(shouldFade: Boolean): RequestCreator =
        if (!shouldFade) noFade() else this

    /**
     * Transformations are added one after another in list order, so later ones act on earlier
     * results.
     */
    private fun RequestCreator.setTransformations(transformations: List<ImageConfig.Transformation>): RequestCreator {
        var creator = this
        transformations.forEach { t -> creator = creator.setTransformation(t) }
        return creator
    }

    private fun RequestCreator.setTransformation(transformation: ImageConfig.Transformation): RequestCreator =
        when (transformation) {
            ImageConfig.Transformation.CIRCLE -> transform(CircleTransform())
            else -> this
        }
}
