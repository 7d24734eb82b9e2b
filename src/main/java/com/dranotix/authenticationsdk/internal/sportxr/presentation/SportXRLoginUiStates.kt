/*
 * Immutable state for the SportXR login screen; the view model replaces it with a copy on every
 * transition.
 */
package com.dranotix.authenticationsdk.internal.sportxr.presentation

import com.dranotix.authenticationsdk.AccessTokenData

class SportXRLoginUiStates {
    data class LoginScreen(
        val showPreScreen: Boolean = true,
        val finish: Boolean = false,
        val error: Boolean = false,
        val accessTokenData: AccessTokenData = AccessTokenData()
    )
}
