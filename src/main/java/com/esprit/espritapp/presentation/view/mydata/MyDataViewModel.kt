/*
 * Loads session data through GetMyDataUseCase and exposes it as LiveData, together with a UiState
 * StateFlow that MyDataActivity collects. The result sets Loaded or a failure state, and page
 * events later switch the state between Loading and Loaded.
 */
package com.esprit.espritapp.presentation.view.mydata

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.esprit.espritapp.data.exception.SessionCookiesException
import dagger.hilt.android.lifecycle.HiltViewModel
import flows.subscribe
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.launchIn
import model.SessionData
import reporting.ErrorReporter
import usecase.GetMyDataUseCase
import javax.inject.Inject

@HiltViewModel
class MyDataViewModel @Inject constructor(private val getMyDataUseCase: GetMyDataUseCase) :
    ViewModel() {

    private val uiState = MutableStateFlow<UiState>(UiState.Loading)
    val stateFlow: StateFlow<UiState> = uiState

    private val sessionDataLive = MutableLiveData<SessionData>()
    val sessionData: LiveData<SessionData> = sessionDataLive

    private fun handleError(throwable: Throwable) {
        ErrorReporter.report(throwable, "Getting my data failed!")
        // A SessionCookiesException maps to Expired, which makes the activity finish. Any other
        // failure becomes Error with its message, or an empty message if there is none.
        uiState.value =
            if (throwable is SessionCookiesException) UiState.Expired else UiState.Error(throwable.message.orEmpty())
    }

    private fun handleSession(sessionData: SessionData) {
        // The session is published before the state turns Loaded.
        sessionDataLive.value = sessionData
        uiState.value = UiState.Loaded
    }

    fun loadData() {
        // Collection runs in viewModelScope, so it is cancelled when the ViewModel is cleared.
        getMyDataUseCase(Unit)
            .subscribe({ handleSession(it) }, { handleError(it) })
            .launchIn(viewModelScope)
    }

    fun setPageLoaded() {
        uiState.value = UiState.Loaded
    }

    fun setPageLoading() {
        uiState.value = UiState.Loading
    }
}
