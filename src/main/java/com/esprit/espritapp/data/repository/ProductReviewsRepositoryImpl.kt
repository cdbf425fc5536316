/*
 * Fetches the reviews for one style from the REST service and converts the response into the
 * domain ProductReviews through its own map().
 */
package com.esprit.espritapp.data.repository

import com.esprit.espritapp.data.network.RestApiService
import com.esprit.espritapp.domain.model.ProductReviews
import com.esprit.espritapp.domain.repository.ProductReviewsRepository
import io.reactivex.Single

class ProductReviewsRepositoryImpl(private val restApiService: RestApiService) : ProductReviewsRepository {

    override fun getProductReviews(styleId: String): Single<ProductReviews> =
            restApiService.getProductReviews(styleId).map { it.map() }
}
