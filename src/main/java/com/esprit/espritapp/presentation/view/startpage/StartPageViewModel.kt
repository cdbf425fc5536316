/*
 * Drives the start page screen by turning use case flows into observable state and one-off UI
 * events. loadStartPage fetches the start page URL into startPageState, derives messageCenterState
 * from the country configuration and records an analytics hit. onUrlClicked routes a tapped link
 * either straight to a deep-link event or through a URL reflection lookup, whose response becomes
 * a target or redirect event. All work runs in viewModelScope, so collection stops when the
 * ViewModel is cleared.
 */
package com.esprit.espritapp.presentation.view.startpage

import analytics.AnalyticsService
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import extensions.handle
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import link.ParsedUrl
import linkparser.parse
import logging.ErrorLogger
import model.Feature
import model.UrlReflection
import usecase.GetBasketUseCase
import usecase.GetCountryConfigurationUseCase
import usecase.GetStartPageUrlUseCase
import usecase.GetUrlReflectionUseCase

class StartPageViewModel(
    private val getStartPageUrlUseCase: GetStartPageUrlUseCase,
    private val getUrlReflectionUseCase: GetUrlReflectionUseCase,
    private val getBasketUseCase: GetBasketUseCase,
    private val analyticsService: AnalyticsService,
    private val getCountryConfigurationUseCase: GetCountryConfigurationUseCase,
) : ViewModel() {

    /**
     * Starts as Empty and moves to Loading, then Loaded or back to Empty, only inside
     * loadStartPage.
     */
    private val mutableStartPageState: MutableStateFlow<StartPageState> = MutableStateFlow(StartPageState.Empty)
    val startPageState: StateFlow<StartPageState> = mutableStartPageState

    /**
     * Stays Disabled unless the country configuration enables the message center feature.
     */
    private val mutableMessageCenterState: MutableStateFlow<MessageCenterState> =
        MutableStateFlow(MessageCenterState.Disabled)
    val messageCenterState: StateFlow<MessageCenterState> = mutableMessageCenterState

    /**
     * Created with no replay, so events emitted while nothing collects are not delivered later.
     */
    private val mutableEvents = MutableSharedFlow<StartPageEvent>()
    val events: SharedFlow<StartPageEvent> = mutableEvents

    /**
     * Target takes priority over redirect: a response carrying both yields OpenTarget, and one
     * carrying neither yields null.
     */
    private fun mapResponseToEvent(response: UrlReflection): StartPageEvent? = when {
        response.target != null -> StartPageEvent.OpenTarget(response.target!!)
        response.redirect != null -> StartPageEvent.OpenRedirect(response.redirect!!.value)
        else -> null
    }

    /**
     * HideLoading is emitted for every response, even when no navigation event follows; the result
     * tells whether a navigation event was emitted.
     */
    private fun tryHandleResponse(response: UrlReflection): Boolean {
        viewModelScope.launch {
            mutableEvents.emit(StartPageEvent.HideLoading)
        }

        val event = mapResponseToEvent(response)
        return if (event != null) {
            viewModelScope.launch {
                mutableEvents.emit(event)
            }
            true
        } else false
    }

    // Only reloads the basket; ean and quantity are not passed on.
    fun addToBasket(ean: String, quantity: Int): Job = getBasketUseCase.execute(Unit).launchIn(viewModelScope)

    /**
     * Links are handled only for the "esprit" scheme or a scheme listed in
     * ParsedUrl.supportedSchemes; no branch matches any other URL, so it is ignored.
     */
    fun onUrlClicked(url: String) {
        val espritUrlData = ParsedUrl.parse(url)

        when {
            // Checked first, so an "esprit" link opens directly without a reflection lookup.
            espritUrlData.scheme == "esprit" -> viewModelScope.launch {
                mutableEvents.emit(StartPageEvent.OpenDeepLink(url))
            }

            ParsedUrl.supportedSchemes.contains(espritUrlData.scheme) -> getUrlReflectionUseCase.execute(url)
                .onStart {
                    viewModelScope.launch {
                        mutableEvents.emit(StartPageEvent.ShowLoading)
                    }
                }
                .handle(
                    { tryHandleResponse(it) },
                    {
                        // Clears the spinner shown at start when the second handler runs, so
                        // loading never stays visible.
                        viewModelScope.launch {
                            mutableEvents.emit(StartPageEvent.HideLoading)
                        }
                    },
                )
                .launchIn(viewModelScope)
        }
    }

    /**
     * Both flows are collected concurrently and independently; calling this again starts
     * additional collectors.
     */
    fun loadStartPage() {
        getStartPageUrlUseCase.execute(Unit)
            .onStart { mutableStartPageState.value = StartPageState.Loading }
            .handle(
                { mutableStartPageState.value = StartPageState.Loaded(it.url, it.metadata) },
                {
                    // Falls back to Empty so the screen leaves the Loading state.
                    mutableStartPageState.value = StartPageState.Empty
                    ErrorLogger.log(it)
                },
            )
            .launchIn(viewModelScope)

        getCountryConfigurationUseCase.execute(Unit)
            .handle(
                {
                    mutableMessageCenterState.value = if (it.features.isEnabled(Feature.MESSAGE_CENTER_ENABLED)) {
                        MessageCenterState.Enabled
                    } else {
                        MessageCenterState.Disabled
                    }
                },
                {
                    mutableMessageCenterState.value = MessageCenterState.Disabled
                    ErrorLogger.log(it, "Error while getting country configuration")
                },
            )
            .launchIn(viewModelScope)

        // Tracked right away, without waiting for either flow to finish.
        analyticsService.trackStartPage()
    }
}
