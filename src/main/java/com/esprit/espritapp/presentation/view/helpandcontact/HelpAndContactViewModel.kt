/*
 * Builds the help-and-contact screen as a list of rows and exposes it through a state flow, while
 * row clicks are sent as one-off actions on a separate shared flow. Calling loadContent sets the
 * state to Loading, then reads the country configuration and, for each value, the installation-id
 * flow. Every value from that inner flow becomes a Content state built from the configuration's
 * footnote and customer-service email. Errors reported to onError are logged and turn the state
 * into Error.
 */
package com.esprit.espritapp.presentation.view.helpandcontact

import kotlinx.coroutines.launch
import usecase.GetCountryConfigurationUseCase
import usecase.GetInstallationIdUseCase
import result.BasketState
import result.collectWithCallbacks
import result.unwrap
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart
import logging.ErrorReporter
import listitem.HeaderItem
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import flowutil.flatMapLatest
import resources.R
import helpitem.ActionItem
import helpitem.ActionType

class HelpAndContactViewModel(
    private val getCountryConfigurationUseCase: GetCountryConfigurationUseCase,
    val getInstallationIdUseCase: GetInstallationIdUseCase,
) : ViewModel() {

    /**
     * Starts as Loading, so observers see a loading state even before loadContent is called.
     */
    private val _state = MutableStateFlow<HelpAndContactState>(HelpAndContactState.Loading)
    val state: StateFlow<HelpAndContactState> = _state

    /**
     * Created with no replay or buffer, so an action emitted while nothing collects is dropped
     * rather than delivered later.
     */
    private val _actions = MutableSharedFlow<HelpAndContactAction>()
    val actions: SharedFlow<HelpAndContactAction> = _actions


    /**
     * Reports the error first, then switches the screen to the Error state.
     */
    private fun showError(error: Throwable) {
        ErrorReporter.report(error, "Error while getting CountryConfiguration for HelpAndContact")
        _state.value = HelpAndContactState.Error
    }

    // viewType: 0 = item with icon, 1 = item with action type, 2 = footnote text
    private fun buildContent(footnote: String, customerServiceEmail: String?): HelpAndContactState.Content {
        // Holds HeaderItem and ActionItem rows together, and the insertion order is the display
        // order: help header, Help, FAQ, other header, optional email, Settings, Chat, Report,
        // account deletion, then the footnote.
        val items = mutableListOf<Any>()

        // HELP SECTION
        items += HeaderItem(R.string.help_section_title)

        // Each onClick launches a coroutine in viewModelScope, because emit on the shared flow is
        // a suspending call.
        items += ActionItem(
            viewType = 1,
            titleRes = R.string.help_title,
            actionType = ActionType.HELP,
            onClick = {
                viewModelScope.launch { _actions.emit(HelpAndContactAction.Help) }
            }
        )

        items += ActionItem(
            viewType = 1,
            titleRes = R.string.faq_title,
            actionType = ActionType.FAQ,
            onClick = {
                viewModelScope.launch { _actions.emit(HelpAndContactAction.Faq) }
            }
        )

        items += HeaderItem(R.string.other_section_title)

        // The email row appears only when the configuration supplies an address, and that address
        // is passed along in the Email action.
        customerServiceEmail?.let {
            items += ActionItem(
                viewType = 0,
                titleRes = R.string.email_title,
                icon = '\ue925',
                onClick = { viewModelScope.launch { _actions.emit(HelpAndContactAction.Email(it)) } }
            )
        }

        items += ActionItem(
            viewType = 0,
            titleRes = R.string.settings_title,
            icon = '\ue91f',
            onClick = { viewModelScope.launch { _actions.emit(HelpAndContactAction.Settings) } }
        )
        items += ActionItem(
            viewType = 0,
            titleRes = R.string.chat_title,
            icon = '\ue977',
            onClick = { viewModelScope.launch { _actions.emit(HelpAndContactAction.Chat) } }
        )
        items += ActionItem(
            viewType = 0,
            titleRes = R.string.report_title,
            icon = '\ue926',
            onClick = { viewModelScope.launch { _actions.emit(HelpAndContactAction.Report) } }
        )
        items += ActionItem(
            viewType = 1,
            titleRes = R.string.account_deletion_title,
            actionType = ActionType.ACCOUNT_DELETION,
            onClick = {
                viewModelScope.launch { _actions.emit(HelpAndContactAction.AccountDeletion) }
            }
        )

        // The footnote row is always last and uses viewType 2, so it shows text and has no click
        // handler.
        items += ActionItem(viewType = 2, text = footnote)

        return HelpAndContactState.Content(items)
    }

    fun loadContent() {
        // The installation-id value is never read. If that flow fails, the catch emits a fallback,
        // and map still turns it into the same built content.
        getCountryConfigurationUseCase(Unit)
            .flatMapLatest { content ->
                getInstallationIdUseCase(Unit)
                    .catch { emit(BasketState.BasketSuccess(null)) }
                    .map { basketState ->
                        BasketState.BasketSuccess(
                            buildContent(content.footnote, content.customerServiceEmail)
                        )
                    }
            }
            .onStart { _state.value = HelpAndContactState.Loading }
            .collectWithCallbacks(
                onCollect = { _state.value = it },
                onError = { showError(it) },
            )
            .launchIn(viewModelScope)
    }

    companion object
}
