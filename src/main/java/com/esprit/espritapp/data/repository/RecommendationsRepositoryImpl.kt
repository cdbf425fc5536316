/*
 * Fetches recommendations from the REST service and regroups the returned list into a map keyed by
 * parsed target, which is wrapped in a RecommendationsResult; both public overloads feed one
 * private pipeline.
 */
package com.esprit.espritapp.data.repository

import com.esprit.espritapp.data.model.mapper.KotlinMapper
import com.esprit.espritapp.data.network.RestApiService
import com.esprit.espritapp.domain.model.RecommendationsResult
import com.esprit.espritapp.domain.model.RecommendationsTarget
import com.esprit.espritapp.domain.repository.RecommendationsRepository
import io.reactivex.Single

class RecommendationsRepositoryImpl(private val restApiService: RestApiService) : RecommendationsRepository {

    override fun getRecommendations(target: String): Single<RecommendationsResult> =
        getRecommendationsInternal(target)

    override fun getRecommendations(target: String, article: String?): Single<RecommendationsResult> =
        getRecommendationsInternal(target, article)

    /**
     * The response list is streamed item by item and collected with toMap, so if two items parse
     * to the same target key, only the later item's recommendations are kept.
     */
    private fun getRecommendationsInternal(target: String, article: String? = null): Single<RecommendationsResult> =
        restApiService.getRecommendations(target, article)
                .flattenAsObservable { it }
                .toMap({ RecommendationsTarget.parse(it.target) }, { KotlinMapper.transform(it.recommendations) })
                .map { RecommendationsResult(it) }
}
