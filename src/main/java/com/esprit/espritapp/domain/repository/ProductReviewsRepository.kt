/*
 * Loads ProductReviews for one style id as an RxJava Single.
 */
package com.esprit.espritapp.domain.repository

import com.esprit.espritapp.domain.model.ProductReviews
import io.reactivex.Single

interface ProductReviewsRepository {
    fun getProductReviews(styleId: String): Single<ProductReviews>
}
