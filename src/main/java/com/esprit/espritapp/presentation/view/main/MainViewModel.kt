/*
 * Loads the country configuration through a use case and exposes it as a StateFlow of
 * CountryConfigState that MainActivity collects. The flow starts as Loading and becomes either
 * Loaded, carrying the login/registration feature flag, or Error, carrying a message. Only one
 * load runs at a time.
 */
package com.esprit.espritapp.presentation.view.main

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.launchIn
import logging.ErrorReporter
import model.CountryConfiguration
import model.Feature
import result.handleResult
import usecase.GetCountryConfigurationUseCase

class MainViewModel(
    private val getCountryConfigurationUseCase: GetCountryConfigurationUseCase
) : ViewModel() {

    /**
     * Starts as Loading; new collectors receive only the latest value.
     */
    private val _countryConfigFlow = MutableStateFlow<CountryConfigState>(CountryConfigState.Loading)
    val countryConfigFlow: StateFlow<CountryConfigState> = _countryConfigFlow

    private var loadJob: Job? = null

    private fun handleError(throwable: Throwable) {
        ErrorReporter.report(throwable, "Getting country config failed!")
        // A throwable without a message yields an Error with an empty string.
        _countryConfigFlow.value = CountryConfigState.Error(throwable.message ?: "")
    }

    private fun handleConfiguration(countryConfiguration: CountryConfiguration) {
        // Only the LOGIN_REGISTRATION_ENABLED flag is taken from the configuration.
        _countryConfigFlow.value = CountryConfigState.Loaded(
            countryConfiguration.features.isEnabled(Feature.LOGIN_REGISTRATION_ENABLED)
        )
    }

    /**
     * Each call replaces any previous collection with a new one that lasts until the ViewModel is
     * cleared. onCreate calls it again after every recreate().
     */
    fun loadCountryConfiguration() {
        loadJob?.cancel()
        // The use case is invoked with Unit, and its results are routed to the handlers above
        // inside viewModelScope.
        loadJob = getCountryConfigurationUseCase(Unit)
            .handleResult(
                onSuccess = ::handleConfiguration,
                onError = ::handleError
            )
            .launchIn(viewModelScope)
    }
}
