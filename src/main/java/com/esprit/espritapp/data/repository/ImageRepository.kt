/*
 * Supplies category background bitmaps. It returns an image from ImageStorage when one is present;
 * otherwise it downloads the image, scales and crops it to the requested size, and caches the
 * result. fetchImages pairs each category with its list index and loads every image on the
 * computation scheduler through getImageBackground. Results can therefore arrive out of order,
 * which is why each CategoryItem carries its index. Only downloaded images are scaled, so cached
 * bitmaps come back at whatever size they were stored.
 */
package com.esprit.espritapp.data.repository

import android.graphics.Bitmap
import com.esprit.espritapp.data.model.CategoryItem
import com.esprit.espritapp.data.network.RestApiService
import com.esprit.espritapp.data.persistence.ImageStorage
import com.esprit.espritapp.domain.model.Category
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.functions.BiFunction
import io.reactivex.schedulers.Schedulers
import timber.log.Timber

class ImageRepository(
        private val restApi: RestApiService,
        private val imageCache: ImageStorage
) {

    internal fun getImageBackground(navigationId: Long, targetWidth: Int, targetHeight: Int): Single<Bitmap> {
        Timber.d("XYZ Image %1\$d downloading on %2\$s", navigationId, Thread.currentThread().name)

        // getFromNetwork is called while this chain is being built, even on a cache hit. Its
        // Single is only subscribed when the cache Maybe completes empty.
        return getFromCache(navigationId)
                .switchIfEmpty(getFromNetwork(navigationId, targetWidth, targetHeight))

    }

    private fun getFromCache(navigationId: Long): Maybe<Bitmap> {
        return if (imageCache.contains(navigationId)) {
            Maybe.just(imageCache.getImage(navigationId))

        } else
            Maybe.empty()
    }

    private fun getFromNetwork(navigationId: Long, width: Int, height: Int): Single<Bitmap> {
        return restApi.getImageBackground(navigationId).map { scaleBitmap(it, width, height) }
                .flatMap { Single.just(putToCache(navigationId, it)) }
    }

    private fun scaleBitmap(source: Bitmap, newWidth: Int, newHeight: Int): Bitmap {
        val sourceWidth: Int = source.width
        val sourceHeight: Int = source.height

        if (newWidth != sourceWidth || newHeight != sourceHeight) {
            // Scale to cover the target size while keeping the aspect ratio,
            // then crop the overflow.
            val sourceRatio = sourceWidth.toFloat() / sourceHeight
            val targetWidth = newWidth.toFloat()
            val targetHeight = newHeight.toFloat()

            val scaledHeight: Int
            val scaledWidth: Int
            // The bitmap is scaled to cover the target, then cropped. Source 400x200 into 300x300:
            // the ratio 2 is not below 1, so it scales to 600x300 and the crop starts at left 150.
            // Source 200x400: the ratio 0.5 is below 1, so it scales to 300x600 and keeps the top
            // 300 rows.
            if (sourceRatio < targetWidth / targetHeight) {
                scaledHeight = (targetWidth / sourceRatio).toInt()
                scaledWidth = newWidth
            } else {
                scaledWidth = (targetHeight * sourceRatio).toInt()
                scaledHeight = newHeight
            }

            val newBitmap = Bitmap.createScaledBitmap(source, scaledWidth, scaledHeight, true)

            // Extra width is trimmed evenly from both sides. Extra height is always cut from the
            // bottom, because y is fixed at 0.
            val left = if (scaledWidth > newWidth) (scaledWidth - newWidth) / 2 else 0

            val cut = Bitmap.createBitmap(newBitmap, left,
                    0,
                    newWidth, newHeight)

            // The intermediate scaled bitmap is recycled once the crop has been taken from it.
            newBitmap.recycle()

            return cut

        }
        return source
    }

    private fun putToCache(navigationId: Long, bitmap: Bitmap): Bitmap {
        imageCache.addToCache(navigationId, bitmap)
        return bitmap
    }

    /**
     * zipWith a range of the same size gives each category its original position. An error from
     * any image load ends the whole stream.
     */
    fun fetchImages(categories: List<Category>, width: Int, height: Int): Observable<CategoryItem> {

        //Create a stream of categories and indices
        val observable: Observable<CategoryItem> = Observable.fromIterable(categories)
                .zipWith(Observable.range(0, categories.size),
                        BiFunction{item: Category, integer -> CategoryItem(integer, item)})
                .flatMap { item: CategoryItem ->
                        //For each category, perform a lookup of image and return this category along the fetched image
                        Observable.just(item)
                                .subscribeOn(Schedulers.computation())
                                .flatMap {
                                    //For each category, perform a lookup of image and return this category along the fetched image
                                    getImageBackground(it.category.navigationId, width, height)
                                            .map {bitmap ->
                                                it.background = bitmap
                                                // The same CategoryItem is changed in place and
                                                // re-emitted with its background set.
                                                it
                                            }
                                            .toObservable()
                                }

                }

        return observable
    }
}
