/*
 * Requests recommendations for an article as a SingleUseCase. It turns the model's list of targets
 * into one string before calling the recommendations repository.
 */
package com.esprit.espritapp.domain.interactor

import com.esprit.espritapp.domain.interactor.base.SingleUseCase
import com.esprit.espritapp.domain.model.RecommendationsResult
import com.esprit.espritapp.domain.model.usecase.RecommendationsUseCaseModel
import com.esprit.espritapp.domain.repository.RecommendationsRepository
import com.esprit.espritapp.domain.scheduler.ComposedScheduler
import com.esprit.espritapp.domain.util.join

import io.reactivex.Single

/**
 * The class is open, and the scheduler is kept as a public property as well as being passed to the
 * base class.
 */
open class GetRecommendationsUseCase constructor(
    val scheduler: ComposedScheduler,
    private val recommendationsRepository: RecommendationsRepository
) : SingleUseCase<RecommendationsUseCaseModel, RecommendationsResult>(scheduler) {

    override fun buildUseCaseObservable(model: RecommendationsUseCaseModel): Single<RecommendationsResult> {
        // The targets are collapsed into one string with ',' as the join separator, and the
        // article id is passed alongside unchanged.
        return recommendationsRepository.getRecommendations(model.targets.join(','), model.articleId)
    }
}
