/*
 * Exposes whether consent has been saved, and the data privacy URL, to a UI as LiveData backed by
 * private mutable holders that only this view model writes. Each load or save call starts a flow
 * from its use case and launches it in viewModelScope, so collection ends when the view model is
 * cleared. Failures go to ErrorReporter instead of changing the LiveData.
 */
package com.esprit.espritapp.presentation.widget.consent

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import extension.collectSafely
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.launchIn
import reporting.ErrorReporter
import usecase.GetUrlCollectionUseCase
import usecase.SaveConsentUseCase

class ConsentViewModel(
    application: Application,
    private val saveConsentUseCase: SaveConsentUseCase,
    private val getUrlCollectionUseCase: GetUrlCollectionUseCase
) : AndroidViewModel(application) {

    /**
     * Starts as false, so observers see a not-yet-saved value until a save succeeds.
     */
    private val consentSavedState = MutableLiveData<Boolean>(false)
    val consentSaved: LiveData<Boolean> = consentSavedState

    private val privacyUrlState = MutableLiveData<String>()
    private val privacyUrlLive: LiveData<String> = privacyUrlState

    val privacyUrl: LiveData<String>
        get() = privacyUrlLive

    fun loadPrivacyUrl() {
        getUrlCollectionUseCase(Unit)
            .collectSafely({ privacyUrlState.l(it.dataPrivacy) }) {
                ErrorReporter.reportError(it, "error while getting data privacy url")
            }
            .launchIn(viewModelScope)
    }

    fun saveConsent(categories: List<ConsentCategory>): Job =
        saveConsentUseCase(categories)
            .collectSafely({ consentSavedState.l(true) }) {
                ErrorReporter.reportError(it, "error while saving consent")
            }
            .launchIn(viewModelScope)
}
