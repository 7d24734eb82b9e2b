/*
 * Holds the state of the modern-accounts login screen, which starts on the pre-screen and can
 * switch to a custom-tab or web-view page that carries the URL to load.
 */
package com.dranotix.authenticationsdk.internal.modernaccounts.domain

internal data class ModernAccountsUiState(
    val screenState: ScreenState? = ScreenState.PreScreen,
    val fromDeeplink: Boolean = false,
    val url: String? = null,
    val errorMessage: String? = null,
    val nextAction: LoginInteractor.NextAction? = null
) {
    sealed class ScreenState {
        object PreScreen: ScreenState()
        data class CustomTabClient(val url: String, val browserPackageName: String): ScreenState()
        data class WebView(val url: String): ScreenState()
    }
}
