package com.esprit.espritapp.domain.interactor

import com.esprit.espritapp.domain.interactor.base.SingleEmptyUseCase
import com.esprit.espritapp.domain.model.BannerGroup
import com.esprit.espritapp.domain.model.Recommendation
import com.esprit.espritapp.domain.model.RecommendationsTarget
import com.esprit.espritapp.domain.model.usecase.GetStartPageBannersUseCaseResult
import com.esprit.espritapp.domain.model.usecase.GetStartPageGreetingsUseCaseResult
import com.esprit.espritapp.domain.model.usecase.GetStartPageProductsUseCaseResult
import com.esprit.espritapp.domain.model.usecase.TimeOfDay
import com.esprit.espritapp.domain.repository.BannerRepository
import com.esprit.espritapp.domain.repository.RecommendationsRepository
import com.esprit.espritapp.domain.repository.UserRepository
import com.esprit.espritapp.domain.scheduler.ComposedScheduler

import io.reactivex.Observable
import io.reactivex.Single

import java.util.Calendar

/**
 * Start-page banner groups in server order, each wrapped in the result type its group type needs:
 * SLIDER groups carry the greeting, PRODUCTS groups their recommendations and slider index.
 */
class GetStartPageBannersUseCase(
        scheduler: ComposedScheduler,
        private val bannerRepository: BannerRepository,
        private val userRepository: UserRepository,
        private val recommendationsRepository: RecommendationsRepository
) : SingleEmptyUseCase<List<GetStartPageBannersUseCaseResult>>(scheduler) {

    override fun buildUseCaseObservable(): Single<List<GetStartPageBannersUseCaseResult>> =
            bannerRepository.startPageBanners
                    .flatMap { groups ->
                        var sliderIndex = 0
                        Observable.fromIterable(groups.map {
                            // PRODUCTS groups are numbered in order, starting at 0.
                            Pair(it, if (it.groupType == BannerGroup.Type.PRODUCTS) sliderIndex++ else -1)
                        })
                                .concatMapSingle { createResult(it.first, it.second) }
                                .toList()
                    }

    private fun createResult(group: BannerGroup, sliderIndex: Int): Single<GetStartPageBannersUseCaseResult> =
            when (group.groupType) {
                BannerGroup.Type.SLIDER -> Single.fromCallable {
                    GetStartPageGreetingsUseCaseResult(group, getTimeOfDay(), getUserName())
                }
                BannerGroup.Type.PRODUCTS -> getRecommendations(group)
                        .map { GetStartPageProductsUseCaseResult(group, it, sliderIndex) }
                else -> Single.just(GetStartPageBannersUseCaseResult(group))
            }

    /**
     * The group's target navigation id names the recommendation target. A group without one, or
     * a failed request, gives an empty list so the rest of the start page still shows.
     */
    private fun getRecommendations(group: BannerGroup): Single<List<Recommendation>> {
        val target = group.groupNavigationId ?: return Single.just(emptyList())
        return recommendationsRepository.getRecommendations(target)
                .map { it.getRecommendations(RecommendationsTarget.parse(target)).orEmpty() }
                .onErrorReturnItem(emptyList())
    }

    private fun getTimeOfDay(): TimeOfDay {
        val hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY)
        return when {
            hour < NOON -> TimeOfDay.GREETING_MORNING
            hour < EVENING -> TimeOfDay.GREETING_AFTERNOON
            else -> TimeOfDay.GREETING_EVENING
        }
    }

    /**
     * Guests are greeted without a name.
     */
    private fun getUserName(): String = if (userRepository.isLoggedIn) userRepository.firstname else ""

    companion object {
        private const val NOON = 12
        private const val EVENING = 18
    }
}
