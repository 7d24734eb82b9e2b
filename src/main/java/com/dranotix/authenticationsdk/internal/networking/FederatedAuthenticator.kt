/*
 * Answers an OkHttp authentication challenge by refreshing federated tokens and replaying the
 * failed request once, with the new ARCHTICS access token and a RETRY marker header that makes a
 * second challenge give up.
 */
package com.dranotix.authenticationsdk.internal.networking

import com.dranotix.authenticationsdk.AuthSource
import com.dranotix.authenticationsdk.AuthToken
import com.dranotix.authenticationsdk.TMApigeeConfig
import com.dranotix.authenticationsdk.internal.di.FederatedComponent
import com.dranotix.authenticationsdk.internal.di.SingletonComponentProvider
import com.dranotix.authenticationsdk.internal.federated.domain.FederatedTokenRefreshWrapper
import logging.TraceLoggerHolder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.runBlocking
import okhttp3.Authenticator
import okhttp3.Request
import okhttp3.Response
import okhttp3.Route

internal class FederatedAuthenticator(
    private val coroutineScope: CoroutineScope,
    private val configuration: TMApigeeConfig
) : Authenticator {
    override fun authenticate(route: Route?, response: Response): Request? {
        if (response.request.headers["RETRY"] != null) {
            return null // If we already failed it with knowing Token, we give up
        }
        // runBlocking holds OkHttp's calling thread until the suspending refresh finishes, running
        // it in the scope's context.
        val refreshToken = runBlocking(coroutineScope.coroutineContext) {
            val apiKey = response.request.headers["X-API-Key"] ?: ""
            this@FederatedAuthenticator.fetchRefreshToken(apiKey)
        }
        // With no refresh result or no ARCHTICS token, null tells OkHttp not to retry, so the
        // caller gets the failing response.
        return refreshToken?.get(AuthSource.ARCHTICS)?.let { oldToken ->
            response.request.newBuilder()
                .header("Access-Token-Archtics", oldToken.accessToken)
                .header("RETRY", "false")
                .build()
        }
    }

    private suspend fun fetchRefreshToken(apiKey: String): Map<AuthSource, AuthToken>? {
        // The component is looked up by API key and must be a FederatedComponent; otherwise an
        // error is logged and no tokens are returned.
        val component = SingletonComponentProvider.componentsMap[apiKey] as? FederatedComponent ?: run {
            TraceLoggerHolder.logger.logError()
            return null
        }

        return FederatedTokenRefreshWrapper(
            component.refreshComponentBuilder()
        ).refreshToken(configuration)
    }
}
