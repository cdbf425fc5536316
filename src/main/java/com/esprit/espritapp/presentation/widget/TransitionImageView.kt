/*
 * Loads category images through imageRepository and cross-fades between them in the two-layer
 * TransitionDrawable set up in init. subscribeToCategories replaces any earlier subscription and
 * stores each received bitmap as a BitmapDrawable under its category index. An image is shown as
 * soon as it matches the index passed to selectDrawable, or index 0 is shown once loading
 * completes with nothing requested. currentIndex and targetIndex start at -1, meaning nothing
 * shown and nothing requested. imageRepository must be assigned before subscribeToCategories, and
 * the requested size comes from the laid-out width and height, so the view should be measured
 * first.
 */
package com.esprit.espritapp.presentation.widget

import a9.c_2
import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.TransitionDrawable
import android.util.AttributeSet
import com.esprit.espritapp.R
import data.ImageRepository
import logging.ErrorReporter
import model.CategoryItem
import o.h_2

/**
 * A [BaseImageView] descendant which loads category images and cross-fades between them
 * using a [TransitionDrawable].
 */
class TransitionImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : BaseImageView(context, attrs, defStyleAttr) {

    init {
        setImageResource(R.drawable.background_transition)
        (drawable as TransitionDrawable).isCrossFadeEnabled = true
    }

    companion object {
        private fun showDrawableAt(view: TransitionImageView, index: Int) {
            view.transitionTo(index)
        }

        private fun getCurrentIndex(view: TransitionImageView): Int = view.currentIndex

        private fun getTargetIndex(view: TransitionImageView): Int = view.targetIndex

        private fun bitmapToDrawable(view: TransitionImageView, bitmap: Bitmap): BitmapDrawable
                = view.createBitmapDrawable(bitmap)

        private fun getDrawableCache(view: TransitionImageView): h_2<Drawable> = view.drawableCache
    }

    lateinit var imageRepository: ImageRepository
    private var subscription: c_2<CategoryItem>? = null
    private val drawableCache = h_2<Drawable>()
    private var currentIndex: Int = -1
    /**
     * Stays -1 until selectDrawable is called; onComplete only falls back to index 0 while it is
     * still -1.
     */
    private var targetIndex: Int = -1

    /**
     * With width 1080 and 24px padding on each side this gives 1032; before layout width is 0, so
     * the result can be zero or negative.
     */
    private val requestedImageWidth: Int
        get() = width - paddingLeft - paddingRight

    private val requestedImageHeight: Int
        get() = height - paddingTop - paddingBottom

    private fun createBitmapDrawable(bitmap: Bitmap) = BitmapDrawable(resources, bitmap)

    private fun disposeSubscription() {
        subscription?.dispose()
    }

    private fun getDrawableOrDefault(index: Int): Drawable {
        val drawable = drawableCache.h(index)
        // ColorDrawable(0) is fully transparent, so the first transition, made while currentIndex
        // is still -1, fades in from nothing.
        return drawable ?: ColorDrawable(0)
    }

    /**
     * Displays the drawable specified by [drawableIndex] in the view
     */
    private fun transitionTo(drawableIndex: Int) {
        val drawable = drawableCache.h(drawableIndex)
        // Returning here while selectDrawable has already recorded targetIndex lets onNext show
        // the image once it arrives.
        if (drawable == null)
            return

        if (drawableIndex == currentIndex)
            return

        // Only transition when the current drawable provides both transition layers
        val canUseTransitionDrawable = getDrawable() as? TransitionDrawable
        canUseTransitionDrawable?.let {
            if (it.findDrawableByLayerId(R.id.background_image_1) == null
                    || it.findDrawableByLayerId(R.id.background_image_2) == null)
                return

            // The old image goes into layer 1 and the new one into layer 2; resetTransition jumps
            // back to layer 1 before fading to layer 2, so going from 0 to 2 fades image 0 into
            // image 2.
            it.setDrawableByLayerId(R.id.background_image_1, getDrawableOrDefault(currentIndex))
            it.setDrawableByLayerId(R.id.background_image_2, getDrawableOrDefault(drawableIndex))
            it.resetTransition()
            it.startTransition(resources.getInteger(android.R.integer.config_longAnimTime))
            // Updated only after a transition starts, so every early return leaves the shown index
            // unchanged.
            currentIndex = drawableIndex
        }
    }

    /**
     * Loads the images for the given [categories] from the image repository and caches them
     * for display
     */
    fun subscribeToCategories(categories: List<CategoryItem>) {
        // Disposing first stops results from an earlier category list from being cached after the
        // new request starts.
        disposeSubscription()

        subscription = imageRepository
                .loadCategoryImages(categories, requestedImageWidth, requestedImageHeight)
                .observeOn(G8.a_2.a())
                .subscribeWith(object : c_2<CategoryItem>() {
                    override fun onNext(categoryItem: CategoryItem) {
                        val bitmap = categoryItem.bitmap
                        // Items without a bitmap are not cached, so selecting their index later
                        // returns early in transitionTo.
                        if (bitmap != null) {
                            getDrawableCache(this@TransitionImageView).n(
                                    categoryItem.index, bitmapToDrawable(this@TransitionImageView, bitmap))
                        }
                        nb.a_2.a("XYZ Image %1\$d - %2\$s added on %3\$s",
                                categoryItem.index, categoryItem.category.name, Thread.currentThread().name)

                        // Show the image once the targeted one has loaded and none is shown yet
                        if (getCurrentIndex(this@TransitionImageView) == -1 &&
                                getTargetIndex(this@TransitionImageView) == categoryItem.index) {
                            showDrawableAt(this@TransitionImageView, categoryItem.index)
                        }
                    }

                    override fun onError(e: Throwable) {
                        ErrorReporter.logError(e, "Error while loading background images")
                    }

                    override fun onComplete() {
                        nb.a_2.a("XYZ Images completed on %1\$s", Thread.currentThread().name)

                        // If nothing is shown and no target is set, show the first image
                        if (getCurrentIndex(this@TransitionImageView) == -1 &&
                                getTargetIndex(this@TransitionImageView) == -1) {
                            showDrawableAt(this@TransitionImageView, 0)
                        }
                    }
                })
    }

    /**
     * Prompts the view to transition from the current drawable to the specified [index]
     */
    fun selectDrawable(index: Int) {
        // The target is kept even when the image is not loaded yet, but onNext acts on it only
        // while nothing is shown.
        targetIndex = index
        transitionTo(index)
    }

    override fun onDetachedFromWindow() {
        // Stops further onNext and onComplete calls from touching the view after it leaves the
        // window.
        disposeSubscription()
        super.onDetachedFromWindow()
    }
}
