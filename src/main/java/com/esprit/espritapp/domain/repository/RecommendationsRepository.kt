/*
 * Two overloads fetch a RecommendationsResult as a Single; one also takes a nullable article
 * string.
 */
package com.esprit.espritapp.domain.repository

import com.esprit.espritapp.domain.model.RecommendationsResult
import io.reactivex.Single

interface RecommendationsRepository {
    fun getRecommendations(target: String, article: String?): Single<RecommendationsResult>
    fun getRecommendations(target: String): Single<RecommendationsResult>
}
