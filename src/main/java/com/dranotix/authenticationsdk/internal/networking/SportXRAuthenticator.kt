/*
 * Serves as an OkHttp authenticator for auth challenges. It refreshes tokens through the refresh
 * token container and retries the failed request once with a new SportXR access token. A RETRY
 * header marks the retried request, so a second challenge gets null and OkHttp returns that
 * response to the caller.
 */
package com.dranotix.authenticationsdk.internal.networking

import com.dranotix.authenticationsdk.AuthSource
import com.dranotix.authenticationsdk.AuthToken
import com.dranotix.authenticationsdk.TMApigeeConfig
import com.dranotix.authenticationsdk.internal.configuration.domain.RefreshTokenContainer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.runBlocking
import okhttp3.Authenticator
import okhttp3.Request
import okhttp3.Response
import okhttp3.Route

internal class SportXRAuthenticator(
    private val coroutineScope: CoroutineScope,
    private val configuration: TMApigeeConfig,
    private val refreshTokenContainer: RefreshTokenContainer,
) : Authenticator {

    @Suppress("RedundantSuspendModifier")
    private suspend fun fetchRefreshToken(): Map<AuthSource, AuthToken>? {
        // Gives null when no wrapper is set, which means no retry.
        return refreshTokenContainer.refreshTokenWrapper?.refreshToken(configuration)
    }

    override fun authenticate(route: Route?, response: Response): Request? =
        response.request.let { request: Request ->
            if (request.header("RETRY") != null) {
                return null
            }

            // authenticate is synchronous, so the OkHttp thread blocks here until the refresh
            // finishes.
            val tokenMap = runBlocking(coroutineScope.coroutineContext) { fetchRefreshToken() }
            return tokenMap?.let {
                val newAccessToken =
                    it[AuthSource.SPORTXR] ?: return null
                // header() replaces any existing access-token-sportxr value rather than adding a
                // second one.
                request.newBuilder()
                    .header(
                        "access-token-sportxr",
                        newAccessToken.accessToken
                    )
                    .header("RETRY", "false")
                    .build()
            }
        }
}
