/*
 * Turns the country configuration into a registration web request and publishes it on a shared
 * flow. loadRegistrationUrl collects the configuration use case in viewModelScope, builds the
 * request from the configured registration URL and the device locale, and emits it; failures are
 * only logged. Because the flow keeps no replay, a collector must already be active when a request
 * is emitted.
 */
package com.esprit.espritapp.presentation.view.webviewframe

import android.app.Application
import android.net.Uri
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import extensions.onEachWithErrorHandler
import java.util.Locale
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.launch
import logging.ErrorReporter
import model.AppLocale
import network.nonProductionHeaders
import repository.EnvironmentRepository
import usecase.GetCountryConfigurationUseCase
import webframe.WebFrameRequest

class RegistrationViewModel (
    application: Application,
    private val getCountryConfigurationUseCase: GetCountryConfigurationUseCase,
    private val environmentRepository: EnvironmentRepository
) : AndroidViewModel(application) {

    /**
     * Created with default settings, so it has no replay buffer: a request emitted with no
     * subscriber is dropped.
     */
    private val mutableUrlFlow = MutableSharedFlow<WebFrameRequest>()
    val urlFlow: SharedFlow<WebFrameRequest> = mutableUrlFlow

    fun loadRegistrationUrl() {
        getCountryConfigurationUseCase.invoke(Unit)
            .onEachWithErrorHandler(onSuccess = { result ->
                val urlRegister = result.webUrls.registrationUrl
                val language: String = Locale.getDefault().language
                val country: String = Locale.getDefault().country
                val appLocale =  AppLocale(language, country, "").toTag()
                val additionalQueryParams = ArrayList<String>()
                additionalQueryParams.add("appaccess=1")
                additionalQueryParams.add("language=$appLocale")
                val uri = Uri.parse(urlRegister)
                val urlFramePath = uri.scheme + "://" + uri.authority + "/" +uri.pathSegments[0].toString()
                // extra headers are only sent outside production
                val headers = if (!environmentRepository.environment.isProduction) nonProductionHeaders() else null
                viewModelScope.launch {
                    mutableUrlFlow.emit(WebFrameRequest(urlRegister, urlFramePath, additionalQueryParams,
                    headers))
                }
            }, onError = IsoCodeErrorHandler).launchIn(viewModelScope)
    }

    /**
     * On failure nothing is emitted, so no page is loaded.
     */
    private object IsoCodeErrorHandler : (Throwable) -> Unit {
        override fun invoke(throwable: Throwable) {
            ErrorReporter.logException(throwable, "Error while getting iso-code")
        }
    }

}
