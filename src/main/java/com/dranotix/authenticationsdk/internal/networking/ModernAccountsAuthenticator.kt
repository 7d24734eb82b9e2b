/*
 * Answers an OkHttp authentication challenge for modern-accounts requests by refreshing tokens and
 * replaying the request once. Only the access-token headers the failed request already carried are
 * replaced, HOST and ARCHTICS each from the refresh result, and a RETRY marker header makes a
 * second challenge give up.
 */
package com.dranotix.authenticationsdk.internal.networking

import com.dranotix.authenticationsdk.AuthSource
import com.dranotix.authenticationsdk.AuthToken
import com.dranotix.authenticationsdk.TMApigeeConfig
import com.dranotix.authenticationsdk.internal.di.ModernAccountsComponent
import com.dranotix.authenticationsdk.internal.di.SingletonComponentProvider
import com.dranotix.authenticationsdk.internal.modernaccounts.domain.ModernAccountsTokenRefreshWrapper
import logging.TraceLoggerHolder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.runBlocking
import okhttp3.Authenticator
import okhttp3.Request
import okhttp3.Response
import okhttp3.Route

internal class ModernAccountsAuthenticator(
    private val coroutineScope: CoroutineScope,
    private val configuration: TMApigeeConfig
) : Authenticator {

    override fun authenticate(route: Route?, response: Response): Request? {
        // A refused refresh call gives up too: refreshing again from inside it would nest without end.
        if (response.request.headers["RETRY"] != null || response.request.url.encodedPath.endsWith("/accounts/refresh")) {
            return null // If we already failed it with knowing Token, we give up
        }
        val refreshToken = runBlocking(coroutineScope.coroutineContext) {
            val apiKey = response.request.headers["X-API-Key"] ?: ""
            this@ModernAccountsAuthenticator.fetchRefreshToken(apiKey)
        }

        val builder = response.request.newBuilder()
        // A header is overwritten only when the request sent it and the refresh returned that
        // source's token; for example, a request carrying only Access-Token-Host gets a new host
        // token even if an ARCHTICS token also came back.
        if (response.request.header("Access-Token-Host") != null && refreshToken != null) {
            refreshToken[AuthSource.HOST]?.let {
                builder.header("Access-Token-Host", it.accessToken)
            }
        }
        if (response.request.header("Access-Token-Archtics") != null && refreshToken != null) {
            refreshToken[AuthSource.ARCHTICS]?.let {
                builder.header("Access-Token-Archtics", it.accessToken)
            }
        }
        // The request is rebuilt with the marker even when no token was refreshed, so it is sent
        // once more with its old headers.
        return builder.header("RETRY", "false").build()
    }

    private suspend fun fetchRefreshToken(apiKey: String): Map<AuthSource, AuthToken>? {
        // The lookup by API key must give a ModernAccountsComponent; otherwise an error is logged
        // and no tokens are returned.
        val component = SingletonComponentProvider.componentsMap[apiKey] as? ModernAccountsComponent ?: run {
            TraceLoggerHolder.logger.logError()
            return null
        }

        return ModernAccountsTokenRefreshWrapper(
            component.modernAccountsRefreshTokenComponent()
        ).refreshToken(configuration)
    }
}
