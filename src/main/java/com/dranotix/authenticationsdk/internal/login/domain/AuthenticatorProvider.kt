/*
 * Picks the OkHttp Authenticator that matches the configured login flow and builds a new one on
 * each call. Each authenticator gets the shared coroutine scope and configuration, and only the
 * SportXR one also gets the refresh-token container.
 */
package com.dranotix.authenticationsdk.internal.login.domain

import com.dranotix.authenticationsdk.LoginFlow
import com.dranotix.authenticationsdk.TMApigeeConfig
import com.dranotix.authenticationsdk.internal.configuration.domain.RefreshTokenContainer
import com.dranotix.authenticationsdk.internal.networking.FederatedAuthenticator
import com.dranotix.authenticationsdk.internal.networking.ModernAccountsAuthenticator
import com.dranotix.authenticationsdk.internal.networking.SportXRAuthenticator
import kotlinx.coroutines.CoroutineScope
import okhttp3.Authenticator

internal class AuthenticatorProvider(
    private val configuration: TMApigeeConfig,
    private val coroutineScope: CoroutineScope,
    private val refreshTokenContainer: RefreshTokenContainer,
) {

    private fun getFederatedAuthenticator(): Authenticator {
        return FederatedAuthenticator(coroutineScope, configuration)
    }

    private fun getModernAccountsAuthenticator(): Authenticator {
        return ModernAccountsAuthenticator(coroutineScope, configuration)
    }

    private fun getSportXRAuthenticator(refreshTokenContainer: RefreshTokenContainer): Authenticator {
        return SportXRAuthenticator(coroutineScope, configuration, refreshTokenContainer)
    }

    /**
     * The when is used as an expression with no else branch, so it must cover every LoginFlow
     * value. ModernAccounts and MicroFlex both use the same authenticator type.
     */
    fun getAuthenticator(): Authenticator {
        return when (configuration.base.loginFlow) {
            LoginFlow.Federated -> getFederatedAuthenticator()
            LoginFlow.ModernAccounts, LoginFlow.MicroFlex -> getModernAccountsAuthenticator()
            LoginFlow.SportXR -> getSportXRAuthenticator(refreshTokenContainer)
        }
    }
}
