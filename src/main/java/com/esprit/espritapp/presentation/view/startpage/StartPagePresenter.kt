/*
 * Presents the start page: setup tracks the opening, prepares the view, loads banner content and
 * may hide the search icon. loadStartPageBanners runs the content and banner use cases together,
 * keeps only the banners, maps each to view models and shows them. The base presenter's loading,
 * content and empty states wrap that request. Each click handler sends one analytics event before
 * navigating, and banner-style targets share the routing in onBannerClicked.
 */
package com.esprit.espritapp.presentation.view.startpage

import com.esprit.espritapp.domain.interactor.GetContentUseCase
import com.esprit.espritapp.domain.interactor.GetStartPageBannersUseCase
import com.esprit.espritapp.domain.model.Recommendation
import com.esprit.espritapp.domain.repository.UserRepository
import com.esprit.espritapp.domain.tracking.Analytics
import com.esprit.espritapp.presentation.base.ContentLoadingPresenter
import com.esprit.espritapp.presentation.model.mapper.ViewModelMapper
import com.esprit.espritapp.presentation.model.transform
import io.reactivex.Single
import io.reactivex.functions.BiFunction

class StartPagePresenter(
    private val getStartPageBannersUseCase: GetStartPageBannersUseCase,
    private val viewModelMapper: ViewModelMapper,
    private val getContentUseCase: GetContentUseCase,
    private val analytics: Analytics,
    private val userRepository: UserRepository
) : ContentLoadingPresenter<StartPageView>() {

    override fun setup() {
        super.setup()
        analytics.startPageOpened()
        view.setup()
        loadStartPageBanners()
        // The icon is hidden when the user's country data reports an alternate eshop.
        hideSearchIconForAPAC()
    }

    private fun hideSearchIconForAPAC() {
        if (userRepository.countryData.hasAlternateEshop()) {
            view.hideSearchIcon()
        }
    }

    private fun onBannerClicked(targetNavigationId: String) {
        // Ids with an https or esprit scheme open as links. Any other id opens the category overview
        // when it parses as a Long and is ignored otherwise.
        if (targetNavigationId.startsWith("https://") || targetNavigationId.startsWith("esprit://")) {
            view.openLink(targetNavigationId)
        } else {
            targetNavigationId.toLongOrNull()?.let { view.openCategoryOverview(it) }
        }
    }

    fun onGreetingsButtonClicked(navigationId: String, text: String) {
        analytics.startPageGreetingsButtonClicked(navigationId, text)
        onBannerClicked(navigationId)
    }

    fun onCategoryClicked(navigationId: String, text: String) {
        analytics.startPageCategoryClicked(navigationId, text)
        onBannerClicked(navigationId)
    }

    fun onSliderItemClicked(recommendation: Recommendation, position: Int, sliderIndex: Int) {
        // Only the position and slider index are tracked; the recommendation itself goes straight
        // to the view.
        analytics.startPageSliderItemClicked(position, sliderIndex)
        view.openSingleProduct(recommendation)
    }

    fun onLookbookClicked(navigationId: String, text: String, position: Int) {
        analytics.startPageLookbookClicked(navigationId, text, position)
        onBannerClicked(navigationId)
    }

    fun searchIconClicked() {
        analytics.searchIconClicked()
        view.openSearch()
    }


    private fun loadStartPageBanners() {
        // A content failure becomes an empty list, so only a banner failure reaches the error
        // callback; the zip still waits for both results and then discards the content. Each
        // banner's mapping yields an iterable that is flattened, so the view receives one list of
        // all view models in banner order. The subscription is passed to handleDisposable.
        handleDisposable(
            getContentUseCase.execute()
                .onErrorResumeNext(Single.just(arrayListOf()))
                .zipWith(getStartPageBannersUseCase.execute(), BiFunction { _, banners -> banners })
                .flattenAsObservable { it }
                .map { viewModelMapper.transform(it) }
                .flatMapIterable { it }
                .toList()
                .doOnSubscribe { showContentLoading() }
                .subscribe(
                    {
                        view.showContent(it)
                        showContent()
                    }, {
                        view.showError(it.message)
                        showEmpty()
                    })
        )
    }

}
