/*
 * Drives the splash screen's startup sequence. runStartupStep first picks a locale flow, which
 * either applies the chosen country and language after clearing search history or just loads
 * locale data. It then runs the startup use case for a step and passes each result to
 * processStartupResult, which turns it into one-shot SplashEvent emissions or calls on the locale
 * and analytics services. Failed locale or consent checks also go to handleFailure, which replaces
 * the state. updateLocale saves a user-picked locale and then restarts the sequence at
 * LOCALE_CHECK.
 */
package com.esprit.espritapp.presentation.view.splash

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import extensions.flatMapSuccess
import logging.ErrorReporter
import model.FeatureFlag
import model.Gender
import model.LocaleData
import request.LocaleUpdateRequest
import resource.dataOrNull
import resource.emitSuccess
import resource.handleResult
import service.AnalyticsService
import service.LocaleService
import service.StepOrder
import startup.StartupFailure
import startup.StartupResult
import startup.StartupStep
import startup.Success
import usecase.ChangeCountryLanguageUseCase
import usecase.ClearSearchHistoryUseCase
import usecase.GetCountryConfigurationUseCase
import usecase.GetLocaleDataUseCase
import usecase.StartupUseCase
import usecase.UpdateSelectedLocaleUseCase
import viewstate.LocaleInfo
import viewstate.SplashState
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flatMapMerge
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import java.util.Locale

@OptIn(ExperimentalCoroutinesApi::class)
class SplashViewModel(
    application: Application,
    private val startupUseCase: StartupUseCase,
    private val clearSearchHistoryUseCase: ClearSearchHistoryUseCase,
    private val changeCountryLanguageUseCase: ChangeCountryLanguageUseCase,
    private val getLocaleDataUseCase: GetLocaleDataUseCase,
    private val updateSelectedLocaleUseCase: UpdateSelectedLocaleUseCase,
    private val getCountryConfigurationUseCase: GetCountryConfigurationUseCase,
    private val analyticsService: AnalyticsService,
    private val localeService: LocaleService,
) : AndroidViewModel(application) {

    /**
     * Starts as pending and not yet ordered. Every later update builds a new SplashState rather
     * than copying this one, so any field not passed falls back to SplashState's defaults.
     */
    private val mutableState =
        MutableStateFlow(
            SplashState(
                startApplicationPending = true,
                startOrder = false,
            ),
        )

    val state: StateFlow<SplashState> = mutableState

    /**
     * Has no replay and no buffer, so an event emitted while nothing collects is dropped rather
     * than queued.
     */
    private val mutableEvents = MutableSharedFlow<SplashEvent>()
    val events: SharedFlow<SplashEvent> = mutableEvents

    /**
     * These override the stored locale in toLocaleInfo and decide whether clearLocaleCache applies
     * a locale. An empty string is treated the same as null there.
     */
    var countryCode: String? = null
    var languageCode: String? = null
        set(value) {
            field = value
        }

    // Explicitly chosen language and country take precedence over the stored locale data.
    private fun LocaleData.toLocaleInfo(): LocaleInfo {
        // For example, languageCode "fr", a null countryCode and stored country "BE" give
        // Locale("fr", "BE"), whose displayName is the country named in French followed by " |
        // FR".
        val locale = Locale(languageCode ?: language, countryCode ?: country)
        return LocaleInfo(
            displayName = "${locale.getDisplayCountry(locale)} | ${locale.language.uppercase()}",
            country = locale.country,
            language = locale.language,
            currency = currency,
        )
    }

    /**
     * A success only acts for the four listed steps. A failure checks for a missing connection
     * before any step-specific handling.
     */
    private suspend fun processStartupResult(result: StartupResult) {
        if (result.isSuccess) {
            when (result.step) {
                StartupStep.CLEAN_UP -> mutableEvents.emit(SplashEvent.ClearCache)
                StartupStep.LOCALE_CHECK -> localeService.onLocaleChecked()
                StartupStep.LOAD_USER -> analyticsService.onUserLoaded()
                StartupStep.LOAD_BACKGROUND -> {
                    // Assumes a successful LOAD_BACKGROUND result is a Success whose data is a
                    // String; any other shape throws here. The state is then reset to defaults.
                    mutableEvents.emit(SplashEvent.LoadBackground((result as Success<*>).data as String))
                    mutableState.value = SplashState()
                }
                else -> Unit
            }
        } else {
            // The safe cast lets failures that are not StartupFailure fall through to the
            // step-based branch.
            if ((result as? StartupFailure)?.reason == StartupFailure.Reason.NO_INTERNET) {
                mutableEvents.emit(SplashEvent.ShowNoInternet(result as StartupFailure))
            } else {
                when (result.step) {
                    StartupStep.CLEAN_UP,
                    StartupStep.LOAD_USER,
                    StartupStep.DATA_MIGRATION,
                    StartupStep.INITIALIZE_TRACKING,
                    StartupStep.UPDATE_BASKET_BADGE,
                    -> mutableEvents.emit(SplashEvent.StartFlow)

                    StartupStep.LOAD_BACKGROUND -> mutableEvents.emit(SplashEvent.ShowBackground)
                    StartupStep.LOAD_CONFIGURATION -> mutableEvents.emit(SplashEvent.ShowConfiguration)
                    else -> Unit
                }
            }
        }
    }

    /**
     * Runs after processStartupResult has already handled the same failure, so both can act on one
     * result.
     */
    private fun handleFailure(result: StartupFailure) {
        when (result.step) {
            StartupStep.LOCALE_CHECK -> {
                getCountryConfigurationUseCase(Unit)
                    .flatMapSuccess { configuration ->
                        val localeData = LocaleData(configuration.language, configuration.country, configuration.currency)
                        // Whether login registration is enabled decides how the state below is
                        // filled in.
                        val isLoginRegistrationEnabled =
                            configuration.features.isEnabled(FeatureFlag.LOGIN_REGISTRATION_ENABLED)
                        flow { emitSuccess(localeData to isLoginRegistrationEnabled) }
                    }.handleResult(
                        {
                            // If the flag is true, tracking is marked as not initialized and
                            // click-and-collect is enabled. If it is false, the reverse applies.
                            mutableState.value =
                                SplashState(
                                    localeChecked = true,
                                    isTrackingInitialized = !it.second,
                                    isCliccAndCollectEnabled = it.second,
                                    localeToInitialize = it.first.toLocaleInfo(),
                                )
                        },
                        { ErrorReporter.report(it, "Error while getting country configuration") },
                    ).launchIn(viewModelScope)
            }
            // When the consent check fails, the screen goes back to loading and
            // memoireForceClearForced is set to false.
            StartupStep.CONSENT_CHECK -> {
                mutableState.value =
                    SplashState(
                        memoireForceClearForced = false,
                        isLoading = true,
                    )
            }
            else -> Unit
        }
    }

    /**
     * The explicit locale is applied only when both codes are non-empty and forceClearMemoire is
     * true. For example, countryCode "DE" with languageCode "" falls back to getLocaleDataUseCase.
     */
    private fun clearLocaleCache(forceClearMemoire: Boolean): Flow<Any?> =
        if (countryCode != null && countryCode!!.isNotEmpty()) {
            if (languageCode != null && languageCode!!.isNotEmpty() && forceClearMemoire) {
                // This runs as soon as the flow is built, before anyone collects it.
                localeService.setLocale(languageCode!!, countryCode!!)
                clearSearchHistoryUseCase(Unit)
                    .flatMapMerge { changeCountryLanguageUseCase(Unit) }
            } else {
                getLocaleDataUseCase(Unit)
            }
        } else {
            getLocaleDataUseCase(Unit)
        }

    /**
     * The default DATA_MIGRATION is the only step that forces the explicit locale; every other
     * step passes false to clearLocaleCache.
     */
    fun runStartupStep(step: StartupStep = StartupStep.DATA_MIGRATION) {
        clearLocaleCache(step == StartupStep.DATA_MIGRATION)
            .onStart {
                // Resuming after data migration resets the splash state first.
                val steps = StepOrder.orderedSteps
                // Steps ordered after DATA_MIGRATION reset the state. A step missing from
                // orderedSteps has index -1, so it causes no reset.
                if (steps.indexOf(step) > steps.indexOf(StartupStep.DATA_MIGRATION)) {
                    mutableState.value = SplashState()
                }
            }.flatMapMerge { startupUseCase(step) }
            .flatMapMerge { resource ->
                val result = resource.dataOrNull()
                // Resources with no data are skipped here but still re-emitted below.
                if (result != null) {
                    processStartupResult(result)
                }
                // The resource is passed on unchanged so that handleResult can send failures to
                // handleFailure and errors to ErrorReporter.
                flow { emit(resource) }
            }
            .handleResult(
                { if (!it.isSuccess) handleFailure(it as StartupFailure) },
                { ErrorReporter.report(it, "error during application start") },
            )
            .launchIn(viewModelScope)
    }

    /**
     * Replaces the whole state, so every other field returns to its default.
     */
    fun onTrackingInitialized() {
        mutableState.value =
            SplashState(
                isTrackingInitialized = true,
                lastCompletedStartupStep = StartupStep.INITIALIZE_TRACKING,
            )
    }

    fun updateLocale(
        localeInfo: LocaleInfo,
        shoppingPreference: Gender,
    ) {
        updateSelectedLocaleUseCase(
            LocaleUpdateRequest(
                LocaleData(localeInfo.language, localeInfo.country, localeInfo.currency),
                shoppingPreference,
            ),
        ).onCompletion {
            // onCompletion also fires when the update fails or is cancelled, so the sequence
            // restarts from LOCALE_CHECK in every case.
            runStartupStep(StartupStep.LOCALE_CHECK)
        }.launchIn(viewModelScope)
    }
}
