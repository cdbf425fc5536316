/*
 * Decides for each tapped lookbook link whether to open a native screen or load the link in the
 * WebView. A tap locks the view. Asia-Pacific users get the page loaded directly, a link that
 * StyleMatcher recognises opens a product, and other links go through an async category lookup.
 * loadUrl unlocks after loading, and resume unlocks after returning from a native screen.
 */
package com.esprit.espritapp.presentation.view.lookbook

import com.esprit.espritapp.domain.interactor.GetCategoryIdUseCase
import com.esprit.espritapp.domain.repository.UserRepository
import com.esprit.espritapp.presentation.base.MvpBasePresenter
import com.esprit.espritapp.presentation.utils.StyleMatcher

import timber.log.Timber

class LookbookPresenter constructor(
    private val mGetCategoryIdUseCase: GetCategoryIdUseCase,
    private val mUserRepository: UserRepository
) : MvpBasePresenter<LookbookView>() {

    override fun setup() {
        super.setup()
        view.setup()
    }

    /**
     * Opening a native screen leaves the lock set, so it is cleared here on return.
     */
    override fun resume() {
        super.resume()
        view.setLocked(false)
    }

    fun onPageLoadingStarted() {
        val url = view.getOriginalUrl()
        if (url.isNullOrEmpty()) view.setLoaderVisibility(true)
    }

    fun onPageLoadingEnded() {
        // The WebView callback can arrive after detach, hence the attachment check.
        if (isViewAttached && view.isLoaderVisible()) view.setLoaderVisibility(false)
    }

    fun shouldOverrideUrlLoading(url: String) {
        // A second tap made while one is still resolving is ignored.
        if (view.isLocked()) return
        view.setLocked(true)
        if (mUserRepository.countryData.isAsiaPacific()) {
            loadUrl(url)
            return
        }
        val matcher = StyleMatcher(url)
        if (matcher.matches()) {
            // The lock stays set until resume.
            view.openSingleProduct(matcher.getStyleId(), matcher.getColorId())
        } else {
            // Long.MIN_VALUE means no category was found for the url
            handleDisposable(mGetCategoryIdUseCase.execute(url)
                .subscribe(
                    { categoryId ->
                        if (categoryId != Long.MIN_VALUE) {
                            view.openCategoryOverview(categoryId)
                        } else {
                            loadUrl(url)
                        }
                    },
                    {
                        // On a lookup error the link is loaded in place, so the tap is not lost.
                        Timber.e(it)
                        loadUrl(url)
                    }
                ))
        }
    }

    /**
     * Every load-in-place path unlocks here, so taps are accepted again.
     */
    private fun loadUrl(url: String) {
        view.loadUrl(url)
        view.setLocked(false)
    }
}
