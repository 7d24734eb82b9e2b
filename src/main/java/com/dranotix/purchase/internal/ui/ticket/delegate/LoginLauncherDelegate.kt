/*
 * Starts login either through the authentication intent or, when the params carry an external
 * token, through a token-based login run in the activity's lifecycle scope. Both routes need a
 * non-null login intent; without one the call throws INTENT_EMPTY synchronously.
 */
package com.dranotix.purchase.internal.ui.ticket.delegate

import android.content.Intent

import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope

import com.dranotix.authenticationsdk.TMAuthentication
import com.dranotix.authenticationsdk.internal.external.ExternalTokenProvider
import com.dranotix.foundation.entity.TMAuthenticationParams
import com.dranotix.purchase.internal.exception.LoginLauncherError
import com.dranotix.purchase.internal.exception.LoginLauncherException

import kotlinx.coroutines.launch

/**
 * Delegate which launch Login according to the type
 * Login
 * External Login
 */
internal class LoginLauncherDelegate {

    private fun shouldLaunchExternalLogin(
        intent: Intent?,
        externalToken: String?
    ): Boolean {
        return intent != null && !externalToken.isNullOrEmpty()
    }

    private fun shouldLaunchNormalLogin(
        intent: Intent?,
        externalToken: String?
    ): Boolean {
        return intent != null && externalToken.isNullOrEmpty()
    }

    internal fun launchLoginScreen(
        tmAuthenticationParams: TMAuthenticationParams,
        tmAuthentication: TMAuthentication,
        loginLauncher: ActivityResultLauncher<Intent>,
        externalTokenProvider: ExternalTokenProvider?,
        activity: FragmentActivity,
        success: (String?) -> Unit,
        failure: (status: Int?, error: String?) -> Unit
    ) {
        val intent = tmAuthentication.getLoginIntent(activity)
        // The two predicates split on the token: null or empty picks the launcher route and any
        // other value picks the external route, so the else branch is reached only when the intent
        // is null.
        when {
            shouldLaunchNormalLogin(intent, tmAuthenticationParams.externalToken) -> {
                intent?.let { loginLauncher.launch(it) }
            }
            shouldLaunchExternalLogin(intent, tmAuthenticationParams.externalToken) -> {
                // lifecycleScope cancels this work when the activity is destroyed, and exceptions
                // thrown inside it surface in the coroutine rather than to the caller of
                // launchLoginScreen, which has already returned.
                activity.lifecycleScope.launch {
                    // The token elvis only satisfies the non-null type, since this branch is
                    // reached only with a non-empty token; a null provider does throw here.
                    tmAuthentication.login(
                        activity,
                        null,
                        tmAuthenticationParams.externalToken
                            ?: throw LoginLauncherException(LoginLauncherError.EXTERNAL_TOKEN_EMPTY),
                        success,
                        failure,
                        externalTokenProvider
                            ?: throw LoginLauncherException(LoginLauncherError.EXTERNAL_TOKEN_PROVIDER_NULL),
                        activity,
                        loginLauncher
                    )
                }
            }
            else -> throw LoginLauncherException(LoginLauncherError.INTENT_EMPTY)
        }
    }
}
