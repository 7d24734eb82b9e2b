/*
 * Immutable login screen state read by FederatedLoginScreen; the defaults describe idle with an
 * empty AccessTokenData.
 */
package com.dranotix.authenticationsdk.internal.federated.presentation

import com.dranotix.authenticationsdk.AccessTokenData

class FederatedLoginUiStates {
  data class LoginScreen(
    val signInProgress: Boolean = false,
    val finish: Boolean = false,
    val error: Boolean = false,
    val accessTokenData: AccessTokenData = AccessTokenData(),
  )
}
