/*
 * Drives a notify-me form by replacing a whole NotifyMeState in a StateFlow on every email edit,
 * consent toggle, email prefill and submission. loadEmail prefills the address from the current
 * member. submitNotification validates the address before running one of two request use cases in
 * viewModelScope.
 */
package com.esprit.espritapp.presentation.widget.notifyme

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import usecase.GetCurrentMemberUseCase
import usecase.SendBackInStockUseCase
import usecase.SendNotificationRequestUseCase
import notification.NotificationRequest
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onStart
import mapping.mapValue
import result.onResult
import state.NotifyMeState
import java.util.regex.Pattern

internal class NotifyMeViewModel(
    application: Application,
    private val getCurrentMemberUseCase: GetCurrentMemberUseCase,
    private val sendNotificationRequestUseCase: SendNotificationRequestUseCase,
    private val sendBackInStockUseCase: SendBackInStockUseCase
) : AndroidViewModel(application) {

    private val stateMutable = MutableStateFlow(NotifyMeState(showForm = true, consentChecked = false))
    /**
     * Read-only view of stateMutable, handed out by getStateFlow so that only this class writes
     * the state.
     */
    private val stateFlow: StateFlow<NotifyMeState> = stateMutable


    fun getStateFlow(): StateFlow<NotifyMeState> = stateFlow

    fun onEmailChanged(email: String, isChecked: Boolean) {
        // A non-empty invalid address sets emailError; clearing or correcting the email clears it.
        if (email.isNotEmpty() && !email.isValidEmail()) {
            stateMutable.value = NotifyMeState(
                showForm = true,
                emailError = true,
                consentChecked = isChecked
            )
        } else {
            stateMutable.value = NotifyMeState(
                showForm = true,
                consentChecked = isChecked
            )
        }
    }

    fun onCheckedChanged(email: String, isChecked: Boolean) {
        // Consent is reset to unchecked when the email is empty or the box is cleared. Only a
        // non-empty email with the box checked leaves consentChecked at the NotifyMeState default.
        stateMutable.value = if (email.isEmpty() || !isChecked) {
            NotifyMeState(showForm = true, consentChecked = false)
        } else {
            NotifyMeState(showForm = true)
        }

    }

    fun submitNotification(
        email: String,
        ean: String,
        isBackInStock: Boolean?
    ) {
        // Checked before any use case runs, so an invalid address, including an empty one, only
        // sets emailError and starts no request.
        if (!email.isValidEmail()) {
            stateMutable.value = NotifyMeState(showForm = true, emailError = true)
            return
        }
        (if (isBackInStock == true) {
            // Only an explicit true selects the back-in-stock request.
            sendBackInStockUseCase.execute(NotificationRequest(email, ean))
        } else {
            // False and null both send the general request. In either case onStart resets the form
            // before the flow emits, then success replaces the state with a success state and
            // failure with its message. launchIn cancels collection when the ViewModel is cleared.
            sendNotificationRequestUseCase.execute(NotificationRequest(email, ean))
        })
            .onStart { stateMutable.value = NotifyMeState(showForm = true, consentChecked = false) }
            .onResult(
                { stateMutable.value = NotifyMeState(success = true) },
                { stateMutable.value = NotifyMeState(showForm = true, error = it.message) }
            )
            .launchIn(viewModelScope)
    }

    fun onConsentChanged(isChecked: Boolean, email: String) {
        stateMutable.value = if (isChecked && email.isNotEmpty()) {
            NotifyMeState(showForm = true, emailError = !email.isValidEmail())
        } else {
            NotifyMeState(
                showForm = true,
                consentChecked = false,
                emailError = email.isNotEmpty() && !email.isValidEmail()
            )
        }
    }

    fun loadEmail() {
        stateMutable.value = NotifyMeState(showForm = true, consentChecked = false)
        // A null member, contact or email becomes an empty string, which leaves consent unchecked,
        // while any non-empty address pre-checks the consent box.
        getCurrentMemberUseCase.execute(Unit)
            .mapValue { it?.contact?.email.orEmpty() }
            .onResult(
                { email ->
                    stateMutable.value = NotifyMeState(
                        showForm = true,
                        consentChecked = email.isNotEmpty(),
                        email = email
                    )
                },
                { stateMutable.value = NotifyMeState(showForm = true, error = it.message) }
            )
            .launchIn(viewModelScope)

    }

    private fun String.isValidEmail(): Boolean {
        val emailRegex =
            "^[a-zA-Z0-9][a-zA-Z0-9+._%-+]{0,256}@[a-zA-Z0-9]{1,64}(-[a-zA-Z0-9]{1,64}){0,64}(\\.[a-zA-Z0-9-]{2,25})+$"
        return Pattern.matches(emailRegex, this)
    }
}
