/*
 * Drives a federated sign-in screen: login() runs in viewModelScope and marks progress in the
 * Compose-observed uiState. It then asks the injected fetcher for a token and records either
 * success, with the access token, or an error. It also reports the outcome to a LoginStateManager
 * taken from the SDK's Koin container. The Factory lets the platform build the view model with its
 * fetcher.
 */
package com.dranotix.authenticationsdk.internal.federated.presentation

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.dranotix.authenticationsdk.AccessTokenData
import com.dranotix.authenticationsdk.internal.di.koin.AuthSdkKoinContext
import com.dranotix.authenticationsdk.internal.federated.domain.FederatedTokenFetcher
import com.dranotix.authenticationsdk.loginstate.LoginStateManager
import com.dranotix.authenticationsdk.loginstate.ServiceLoginState
import kotlinx.coroutines.launch

internal class FederatedLoginViewModel(private val tokenfetcher: FederatedTokenFetcher) :
    ViewModel() {

    private val loginStateManager: LoginStateManager = AuthSdkKoinContext.koin.get()

    /**
     * Compose state, so composables reading it recompose on each reassignment; every update copies
     * the previous value, so fields not named in copy() keep their values.
     */
    var uiState: FederatedLoginUiStates.LoginScreen by mutableStateOf(FederatedLoginUiStates.LoginScreen())
        private set


    class Factory(
        private val tokenfetcher: FederatedTokenFetcher
    ) : ViewModelProvider.Factory {
        /**
         * Ignores modelClass and always builds this view model, so the unchecked cast only holds
         * when FederatedLoginViewModel is what was requested.
         */
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            @Suppress("UNCHECKED_CAST")
            return FederatedLoginViewModel(tokenfetcher) as T
        }
    }

    fun login(email: String, password: String) {
        viewModelScope.launch {
            uiState = uiState.copy(signInProgress = true)
            // Only a null result counts as failure here; any non-null result is treated as a
            // successful sign-in.
            val tokenData = tokenfetcher.fetchToken(email, password)
            if (tokenData != null) {
                uiState = uiState.copy(
                    signInProgress = false,
                    finish = true,
                    accessTokenData = AccessTokenData(tokenData.accessToken),
                )
                // The screen state is set to finished before the shared login state changes, so
                // both reflect success by the time the coroutine ends.
                loginStateManager.setCurrentState(ServiceLoginState.LOGGED_IN)

            } else {
                // Log the failed token fetch
                logging.TraceLogger.h()
                loginStateManager.setCurrentState(ServiceLoginState.LOGIN_FAILED)
                uiState = uiState.copy(signInProgress = false, error = true)
            }
        }
    }

}
