/*
 * Drives the orders screen: setup prepares the view, runs the use case with the analytics
 * parameters and passes the resulting URL and cookies to the view, registering the subscription
 * with handleDisposable. Page-load callbacks from the view's WebView toggle the loader.
 */
package com.esprit.espritapp.presentation.view.myorders

import com.esprit.espritapp.domain.interactor.MyOrdersUseCase
import com.esprit.espritapp.domain.model.MyOrdersPreparation
import com.esprit.espritapp.domain.tracking.Analytics
import com.esprit.espritapp.presentation.base.MvpBasePresenter

import io.reactivex.Single

import timber.log.Timber

class MyOrdersPresenter(private val myOrdersUseCase: MyOrdersUseCase, private val analytics: Analytics) : MvpBasePresenter<MyOrdersView>() {
    override fun setup() {
        super.setup()
        view.setup()

        val myOrdersSingle: Single<MyOrdersPreparation> = myOrdersUseCase.execute(analytics.getAnalyticsParams())
        handleDisposable(myOrdersSingle.subscribe({ myOrdersPreparation ->
            view.setupDataForWeb(myOrdersPreparation.uri, myOrdersPreparation.cookies)
        }, {
            // Failures are only logged, so setupDataForWeb is never called and nothing loads.
            Timber.e(it)
        }))
    }

    internal fun onPageLoadingStarted() {
        // The loader appears only while no page has loaded yet; later navigations within the page
        // don't show it.
        if(view.getOriginalUrl().isNullOrEmpty()) {
            view.setLoaderVisibility(true)
        }
    }

    internal fun onPageLoadingEnded() {
        if(view.isLoaderVisible()) {
            view.setLoaderVisibility(false)
        }
    }
}
