/*
 * Holds the locale picker's screen state in a state flow. loadCountries fills the state with the
 * supported countries and an initial country and language. selectLocale applies the chosen pair
 * through the locale service and marks the state complete.
 */
package com.esprit.espritapp.presentation.view.locale

import uistate.LocalePickerState
import logging.ErrorReporter
import usecase.GetSupportedCountriesUseCase
import flows.fold
import model.findByCode
import service.LocaleService
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.launchIn

class LocalePickerViewModel(
    private val getSupportedCountriesUseCase: GetSupportedCountriesUseCase,
    private val localeService: LocaleService,
) : ViewModel() {

    /**
     * Only this view model writes the state, and the activity reads it through the read-only state
     * property.
     */
    private val mutableState = MutableStateFlow(LocalePickerState())
    val state: StateFlow<LocalePickerState> = mutableState

    fun selectLocale(language: String, country: String) {
        localeService.applyLocale(language, country)
        // This replaces the whole state, and the activity finishes once it sees complete set.
        mutableState.value = LocalePickerState(complete = true)
    }

    /**
     * The language is the provided one when the found country lists it, otherwise that country's
     * first language, e.g. provided "fr" for a country with ["de", "it"] gives "de". Errors are
     * only reported, so the state stays as it was.
     */
    fun loadCountries(providedLanguage: String, providedCountry: String) {
        // The locale is applied only by selectLocale, so leaving the picker changes nothing.
        getSupportedCountriesUseCase.execute(Unit)
                .fold(
                        onSuccess = {
                            val country = it.findByCode(providedCountry)
                            val language =
                                country.languages.firstOrNull { language -> language == providedLanguage }
                                    ?: country.languages.first()
                            mutableState.value = LocalePickerState(
                                countries = it,
                                country = country.code,
                                language = language
                            )
                        },
                        onError = { error ->
                            ErrorReporter.report(
                                error,
                                "Error while getting supported countries"
                            )
                        },
                )
                .launchIn(viewModelScope)
    }
}
