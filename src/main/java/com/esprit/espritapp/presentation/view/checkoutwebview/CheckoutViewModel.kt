/*
 * Turns checkout data and the environment type into one screen state for the checkout web view,
 * and forwards analytics events. loadCheckoutData chains the two use cases and builds a Content
 * state holding the URL, the cookies and optional headers. It logs feedback for that URL and then
 * publishes the state. Failures go to ErrorReporter and leave the state unchanged. The state stays
 * Loading until the first Content arrives.
 */
package com.esprit.espritapp.presentation.view.checkoutwebview

import analytics.AnalyticsService
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import environment.NonProductionHeaders
import flows.flatMapEach
import flows.mapEach
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.launchIn
import reporting.ErrorReporter
import subscriptions.subscribe
import usecase.GetCheckoutDataUseCase
import usecase.GetEnvironmentTypeUseCase
import usecase.LogFeedbackUseCase

@HiltViewModel
internal class CheckoutViewModel @Inject constructor(
    private val getCheckoutDataUseCase: GetCheckoutDataUseCase,
    private val logFeedbackUseCase: LogFeedbackUseCase,
    private val getEnvironmentTypeUseCase: GetEnvironmentTypeUseCase,
    private val analyticsService: AnalyticsService
) : ViewModel() {

    /**
     * Starts as Loading, and nothing here sets Loading again, so each later load only replaces one
     * Content with another.
     */
    private val mutableState = MutableStateFlow<CheckoutUiState>(CheckoutUiState.Loading)

    val uiState = mutableState.asStateFlow()

    fun loadCheckoutData() {
        getCheckoutDataUseCase(Unit)
            .flatMapEach { checkoutData ->
                getEnvironmentTypeUseCase(Unit).mapEach { environmentType ->
                    CheckoutUiState.Content(
                        url = checkoutData.url,
                        cookies = checkoutData.cookies,
                        headers = when (environmentType.isProduction) {
                            // In production the headers are null, so the activity calls the plain
                            // loadUrl overload; any other environment adds NonProductionHeaders to
                            // the request.
                            true -> null
                            else -> NonProductionHeaders.create()
                        }
                    )
                }
            }
            .subscribe(
                { state ->
                    logFeedbackUseCase(state.url).launchIn(viewModelScope)
                    // The feedback log launched just above runs in its own coroutine, so this
                    // assignment does not wait for it to finish.
                    mutableState.value = state
                },
                { ErrorReporter.log(it, "Error while loading checkout data") }
            )
            .launchIn(viewModelScope)
    }

    fun trackBackNavigation() {
        analyticsService.trackBackNavigation()
    }

    fun trackProduct(productData: ProductData) {
        analyticsService.trackProduct(productData.pid, productData.uuid)
    }

    fun trackCheckoutComplete() {
        analyticsService.trackCheckoutComplete()
    }
}
