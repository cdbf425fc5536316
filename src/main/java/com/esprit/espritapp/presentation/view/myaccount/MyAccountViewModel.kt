/*
 * Builds the My Account screen by combining account data with the current member, and turns each
 * pair into a view state and one-off events. Nothing loads until observeAccountData is called. It
 * then publishes Loading, followed by Content or Empty, through state. The actions flow carries
 * LoadingError and the first-visit event. Missing account data fails the whole emission, but a
 * failed or absent member still yields Content, just without the member fields. toUiState also
 * picks the access list's layout manager from how many access entries there are.
 */
package com.esprit.espritapp.presentation.view.myaccount

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.esprit.espritapp.presentation.widget.SafeFlexboxLayoutManager
import extensions.mapSuccess
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onStart
import logging.ErrorReporter
import model.Account
import model.Member
import model.MyAccountData
import repository.LocalConfigRepository
import result.BasketState.BasketFailure
import result.BasketState.BasketSuccess
import result.data
import result.handleResult
import uimodel.AccountUiModel
import usecase.GetCurrentMemberUseCase
import usecase.GetMyAccountDataUseCase

class MyAccountViewModel(
    application: Application,
    private val getCurrentMemberUseCase: GetCurrentMemberUseCase,
    private val getMyAccountDataUseCase: GetMyAccountDataUseCase,
    private val localConfigRepository: LocalConfigRepository
) : AndroidViewModel(application) {

    /**
     * Starts at Empty so collectors have a value before observeAccountData runs.
     */
    private val mutableState = MutableStateFlow<MyAccountViewState>(MyAccountViewState.Empty)

    val state: StateFlow<MyAccountViewState> = mutableState

    /**
     * With no replay or buffer, events emitted while nothing collects are dropped, and emit waits
     * until each active collector takes the event.
     */
    private val eventChannel = MutableSharedFlow<MyAccountEvent>()

    val actions: SharedFlow<MyAccountEvent> = eventChannel

    companion object

    data class ScreenData(val myAccountData: MyAccountData, val member: Member?)

    /**
     * Each call launches a new collection in viewModelScope, so calling it twice runs two in
     * parallel.
     */
    fun observeAccountData() {
        combine(getMyAccountDataUseCase.execute(Unit), getCurrentMemberUseCase.execute(Unit)) { accountDataResponse, memberDataResponse ->

            if (accountDataResponse is BasketFailure || accountDataResponse.data == null) {
                eventChannel.emit(MyAccountEvent.LoadingError)
                return@combine BasketFailure(Throwable("Error while getting myAccount data"))
            }

            // A member failure only raises the event, and the block still goes on to build
            // Content.
            if (memberDataResponse is BasketFailure) {
                eventChannel.emit(MyAccountEvent.LoadingError)
            }

            // This runs for every combined emission that has a member, but the stored visited flag
            // keeps the event to a single emission.
            if (memberDataResponse.data != null) {
                loadMemberData()
            }

            // The !! holds because null account data already returned a failure above.
            BasketSuccess(ScreenData(accountDataResponse.data!!, memberDataResponse.data))
        }
        .mapSuccess(::toUiState)
        .onStart {
            // Set when collection starts, before either use case emits.
            mutableState.value = MyAccountViewState.Loading
        }
        .handleResult(
            { mutableState.value = it },
            {
                ErrorReporter.report(it, "error while getting MyAccount data")
                // Errors reaching this handler clear the screen to Empty instead of leaving it on
                // Loading.
                mutableState.value = MyAccountViewState.Empty
            }
        )
        .launchIn(viewModelScope)
    }

    // More than four entries are shown in a scrolling row, fewer in a flexbox layout
    private fun createLayoutManager(myAccountData: MyAccountData): RecyclerView.LayoutManager {
        // For example, 5 access entries get a LinearLayoutManager, while 4 or fewer get the
        // flexbox manager.
        return when (myAccountData.access.count() > 4) {
            true -> LinearLayoutManager(getApplication<Application>()).apply {
                P2(0)
            }
            false -> SafeFlexboxLayoutManager(getApplication<Application>()).apply {
                W2(0)
                X2(4)
            }
        }
    }

    // Emits the first-visit event only once
    private suspend fun loadMemberData() {
        // The flag is saved only after emit returns, so the event goes out before the visit is
        // recorded.
        if (!localConfigRepository.wasMyAccountVisited()) {
            eventChannel.emit(MyAccountEvent.FirstMyAccountVisit)
            localConfigRepository.setMyAccountVisited(true)
        }
    }

    /**
     * Both branches share the account data and layout manager; only a non-null member adds the
     * member and its mapped account.
     */
    private fun toUiState(screenData: ScreenData): MyAccountViewState.Content =
        when (val member = screenData.member) {
            null -> MyAccountViewState.Content(
                screenData.myAccountData,
                createLayoutManager(screenData.myAccountData)
            )
            else -> MyAccountViewState.Content(
                    screenData.myAccountData,
                    createLayoutManager(screenData.myAccountData),
                    member,
                    member.account.mapAccount())
        }

    private fun Account.mapAccount(): AccountUiModel {
        return AccountUiModel(id, name, status)
    }

}
