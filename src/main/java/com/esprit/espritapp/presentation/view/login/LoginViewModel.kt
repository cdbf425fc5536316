/*
 * Keeps the trimmed username and password typed on the login screen and exposes a single
 * LoginState flow that the activity renders. Each text change recomputes Empty or Valid. A login
 * click moves to Loading and runs the login use case, and its outcome replaces the state with
 * Success or one of three error states.
 */
package com.esprit.espritapp.presentation.view.login

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.esprit.espritapp.data.exception.BasketException
import com.esprit.espritapp.data.exception.UnauthorizedException
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.launchIn
import locale.LocaleService
import params.LoginCredentials
import results.handleResult
import storage.BasketIdStorage
import usecase.LoginUserUseCase

internal class LoginViewModel(
    private val basketIdStorage: BasketIdStorage,
    private val loginUserUseCase: LoginUserUseCase,
    private val localeService: LocaleService,
) : ViewModel() {
    /**
     * Stored trimmed, so input made only of spaces counts as empty.
     */
    private var username: String = ""

    private var password: String = ""

    private val stateFlow: MutableStateFlow<LoginState> = MutableStateFlow(LoginState.Empty)

    val state: StateFlow<LoginState> = stateFlow

    fun onLoginClick() {
        stateFlow.value = LoginState.Loading
        fetchLogin()
    }

    /**
     * The start, before and count parameters are ignored; the signature only matches a
     * text-changed callback.
     */
    fun onPasswordChanged(password: CharSequence, start: Int, before: Int, count: Int) {
        this.password = password.toString().trim()
        updateSubmitState()
    }

    fun onUsernameChanged(username: CharSequence, start: Int, before: Int, count: Int) {
        this.username = username.toString().trim()
        updateSubmitState()
    }

    /**
     * The use case result is handled as a flow launched in viewModelScope, so it is cancelled when
     * the view model is cleared. Empty messages become null so the activity shows its default
     * string; for example, an UnauthorizedException with message "" yields Unauthorized(null).
     */
    private fun fetchLogin() = loginUserUseCase(LoginCredentials(username, password)).handleResult(
        onSuccess = {
            stateFlow.value = LoginState.Success
            localeService.updateLocale()
        },
        onError = {
            stateFlow.value = when (it) {
                is UnauthorizedException -> LoginState.Unauthorized(it.message.takeIf { !it.isNullOrEmpty() })
                is BasketException -> LoginState.BasketError(basketIdStorage.getBasketId())
                else -> LoginState.Error(it.message.takeIf { !it.isNullOrEmpty() })
            }
        },
    ).launchIn(viewModelScope)

    /**
     * Typing after a failure or during Loading overwrites that state, so the button follows the
     * fields again.
     */
    private fun updateSubmitState() {
        stateFlow.value = when {
            username.isEmpty() || password.isEmpty() -> LoginState.Empty
            else -> LoginState.Valid
        }
    }
}
