/*
 * Drives the SportXR login screen. It passes on the authorization URL data from the URL builder,
 * switches the screen from the pre-screen to the web view, and, after the redirect, exchanges the
 * returned code for a token in viewModelScope. Each change goes through setUiState, which swaps in
 * a new LoginScreen copy held in Compose state. A non-null token sets finish and stores the access
 * token; a null result sets error. Factory builds the view model with its two collaborators for
 * ViewModelProvider.
 */
package com.dranotix.authenticationsdk.internal.sportxr.presentation

import com.dranotix.authenticationsdk.AccessTokenData
import com.dranotix.authenticationsdk.internal.sportxr.domain.SportXRTokenFetcher
import com.dranotix.authenticationsdk.internal.sportxr.domain.SportXRUrlBuilder
import com.dranotix.authenticationsdk.internal.sportxr.presentation.SportXRLoginUiStates.LoginScreen
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

internal class SportXRViewModel(
    private val sportXRUrlBuilder: SportXRUrlBuilder,
    private val tokenFetcher: SportXRTokenFetcher
) : ViewModel() {
    /**
     * Compose state, so UI that reads uiState recomposes whenever a new LoginScreen is assigned.
     */
    private val uiStateHolder = mutableStateOf(
        LoginScreen()
    )
    val uiState: LoginScreen
        get() = uiStateHolder.value

    private fun setUiState(newState: LoginScreen) {
        uiStateHolder.value = newState
    }

    fun buildUrl(): SportXRUrlBuilder.Data {
        return sportXRUrlBuilder.buildUrl()
    }

    fun exchangeToken(
        returnedState: String,
        originalState: String,
        originalCodeVerifier: String,
        code: String
    ) {
        viewModelScope.launch {
            val authToken = tokenFetcher.fetchToken(
                returnedState,
                originalState,
                originalCodeVerifier,
                code
            )
            // uiState is read only after the suspending fetch returns, so the copy keeps changes
            // made meanwhile, such as showPreScreen turned off.
            if (authToken != null) {
                setUiState(
                    uiState.copy(
                        finish = true,
                        accessTokenData = AccessTokenData(
                            sportXRAccessToken = authToken.accessToken
                        )
                    )
                )
            } else {
                setUiState(uiState.copy(error = true))
            }
        }
    }

    fun showLoginWebView() {
        setUiState(uiState.copy(showPreScreen = false))
    }

    class Factory(
        private val sportXRUrlBuilder: SportXRUrlBuilder,
        private val tokenFetcher: SportXRTokenFetcher
    ) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return SportXRViewModel(
                sportXRUrlBuilder,
                tokenFetcher
            ) as T
        }
    }
}
