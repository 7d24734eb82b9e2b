/*
 * Builds the Intent that opens the login screen for the configured login flow. getLoginFlow first
 * records LOGIN_PRESENTED in the shared LoginStateManager, then switches on
 * configuration.base.loginFlow to one of three private builders. Each builder puts its extras in a
 * map with fixed string keys and copies the map onto an Intent for its screen activity through
 * bundleFromMap. MicroFlex and ModernAccounts both lead to the Modern Accounts screen.
 */
package com.dranotix.authenticationsdk.internal.login.domain

import android.app.Activity
import android.content.Intent
import android.os.Parcelable
import com.dranotix.authenticationsdk.LoginFlow
import com.dranotix.authenticationsdk.ModernAccounts
import com.dranotix.authenticationsdk.TMApigeeConfig
import com.dranotix.authenticationsdk.TMAuthentication
import com.dranotix.authenticationsdk.internal.bundleFromMap
import com.dranotix.authenticationsdk.internal.di.koin.AuthSdkKoinContext
import com.dranotix.authenticationsdk.internal.federated.presentation.FederatedLoginScreen
import com.dranotix.authenticationsdk.internal.modernaccounts.presentation.ModernAccountsLoginScreen
import com.dranotix.authenticationsdk.internal.sportxr.presentation.SportXRLoginScreen
import com.dranotix.authenticationsdk.loginstate.LoginStateManager
import com.dranotix.authenticationsdk.loginstate.ServiceLoginState

internal class ActivityLoginFlowProvider {
    /**
     * Resolved from the SDK's Koin container when the provider is constructed, so that container
     * must already be set up.
     */
    private val loginStateManager: LoginStateManager =
        AuthSdkKoinContext.koin.get<LoginStateManager>()

    private fun getFederatedData(
        configuration: TMApigeeConfig,
        tmAuthentication: TMAuthentication,
        fromActivity: Activity,
    ): Intent {
        // The as Parcelable cast requires configuration.federated to be non-null and Parcelable,
        // or it throws before any Intent is built.
        val intentData = mapOf(
            "EXTRA_API_KEY" to tmAuthentication.apiKey,
            "FEDERATED_PARAMS_EXTRA_KEY" to configuration.federated as Parcelable,
            "LOGIN_CLIENT_NAME" to tmAuthentication.clientName
        )
        val intent = Intent(fromActivity, FederatedLoginScreen::class.java)
        intent.bundleFromMap(intentData)
        return intent
    }

    private fun getModernAccountsData(
        configuration: TMApigeeConfig,
        tmAuthentication: TMAuthentication,
        fromActivity: Activity,
        loginType: TMAuthentication.LoginType?,
    ): Intent {

        var modernAccounts: ModernAccounts? = null
        // Integrator parameters replace the configured values only when host or archtics
        // parameters are present, so mfx parameters alone leave configuration.modernAccounts
        // unchanged. If configuration.modernAccounts is null, the safe call gives null and the
        // Parcelable cast below throws.
        if (tmAuthentication.hostMALoginParameters.isEmpty() && tmAuthentication.archticsMALoginParameters.isEmpty()) {
            modernAccounts = configuration.modernAccounts
        } else {
            modernAccounts =
                configuration.modernAccounts?.fromIntegratorParameters(
                    tmAuthentication.hostMALoginParameters,
                    tmAuthentication.archticsMALoginParameters,
                    tmAuthentication.mfxMALoginParameters
                )
        }
        val intentData = mutableMapOf<String, Any?>(
            "MODERN_ACCOUNTS_PARAMS_EXTRA_KEY" to modernAccounts as Parcelable,
            "BASE_PARAMS_EXTRA_KEY" to configuration.base as Parcelable,
            "MODERN_ACCOUNTS_QUICK_LOGIN" to tmAuthentication.modernAccountsQuickLogin,
            "MODERN_ACCOUNTS_AUTO_QUICK_LOGIN" to tmAuthentication.modernAccountsAutoQuickLogin,
            "OPEN_ID_LOGIN" to tmAuthentication.openIdLogin,
            "LOGIN_CLIENT_NAME" to tmAuthentication.clientName,
            "FORCE_NEW_SESSION" to tmAuthentication.forceNewSession,
        )

        // The login type is sent as its enum ordinal, so reordering LoginType changes what the
        // receiving screen reads. A null type leaves the extra out entirely.
        if (loginType != null) {
            intentData["LOGIN_TYPE"] = loginType.ordinal
        }
        val intent = Intent(fromActivity, ModernAccountsLoginScreen::class.java)
        intent.bundleFromMap(intentData)

        return intent
    }

    private fun getSportXRData(
        configuration: TMApigeeConfig,
        tmAuthentication: TMAuthentication,
        fromActivity: Activity,
    ): Intent {
        val intentData = mapOf(
            "EXTRA_API_KEY" to tmAuthentication.apiKey,
            "SPORTXR_PARAMS_EXTRA_KEY" to configuration.sportXR as Parcelable,
            "LOGIN_CLIENT_NAME" to tmAuthentication.clientName,
            "FORCE_NEW_SESSION" to tmAuthentication.forceNewSession,
        )
        val intent = Intent(fromActivity, SportXRLoginScreen::class.java)
        intent.bundleFromMap(intentData)
        return intent
    }

    fun getLoginFlow(
        configuration: TMApigeeConfig,
        tmAuthentication: TMAuthentication,
        fromActivity: Activity,
        loginType: TMAuthentication.LoginType?,
    ): Intent {
        // The state is set before the flow is chosen, so it changes even though the caller has not
        // yet started the returned Intent.
        loginStateManager.setCurrentState(ServiceLoginState.LOGIN_PRESENTED)
        // The when is an expression without else, so it must cover every LoginFlow value, and a
        // new flow fails to compile until a branch is added.
        return when (configuration.base.loginFlow) {
            LoginFlow.Federated -> {
                getFederatedData(configuration, tmAuthentication, fromActivity)
            }
            LoginFlow.MicroFlex, LoginFlow.ModernAccounts -> {
                getModernAccountsData(configuration, tmAuthentication, fromActivity, loginType)
            }
            LoginFlow.SportXR -> {
                getSportXRData(configuration, tmAuthentication, fromActivity)
            }
        }
    }
}
