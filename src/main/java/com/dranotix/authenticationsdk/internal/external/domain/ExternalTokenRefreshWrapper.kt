/*
 * Refreshes tokens through an external provider. It first reads the stored access token, archtics
 * first and then host, and passes it to the provider. It suspends until the provider's success
 * callback delivers a new external token. It then logs in with that token through the repository
 * and builds the result by reading each source's token and expiry back from authRepository. The
 * read-back must come after the login so it sees the refreshed values.
 */
package com.dranotix.authenticationsdk.internal.external.domain

import com.dranotix.authenticationsdk.AuthSource
import com.dranotix.authenticationsdk.AuthToken
import com.dranotix.authenticationsdk.TMApigeeConfig
import com.dranotix.authenticationsdk.internal.external.ExternalTokenProvider
import com.dranotix.authenticationsdk.internal.external.ServerException
import com.dranotix.authenticationsdk.internal.external.data.repositories.ExternalRepository
import com.dranotix.authenticationsdk.internal.login.data.AuthRepository
import com.dranotix.authenticationsdk.internal.login.domain.RefreshTokenWrapper
import kotlinx.coroutines.CompletableDeferred
import java.util.LinkedHashMap

class ExternalTokenRefreshWrapper(
    private val externalTokenProvider: ExternalTokenProvider,
    private val authRepository: AuthRepository,
    private val apiKey: String,
    private val externalRepository: ExternalRepository
) : RefreshTokenWrapper {

    override suspend fun refreshToken(configuration: TMApigeeConfig): Map<AuthSource, AuthToken> {
        // If neither source has a stored access token, null is handed to the provider.
        val externalSource = authRepository.getAuthData(
            apiKey,
            AuthSource.ARCHTICS,
            AuthRepository.AuthType.ACCESS_TOKEN
        ) ?: authRepository.getAuthData(
            apiKey,
            AuthSource.HOST,
            AuthRepository.AuthType.ACCESS_TOKEN
        )

        // The provider reports the new token through a callback; wait for it here.
        val deferred = CompletableDeferred<String>()
        // A null error code is turned into 0 in the thrown ServerException.
        externalTokenProvider.refresh(externalSource, {
            deferred.complete(it)
        }, { code, errorMessage ->
            throw ServerException(code ?: 0, errorMessage)
        })
        // Resumes only once the success callback has completed the deferred. Later completions are
        // ignored by CompletableDeferred.
        val externalToken = deferred.await()

        // Passing null services makes the login send "HOST" as the source name. Its returned token
        // is discarded because the map is rebuilt from stored data.
        externalRepository.loginWithExternalToken(null, externalToken, configuration)

        // LinkedHashMap keeps ARCHTICS ahead of HOST. Sources without a stored access token are
        // left out, so the map can be empty.
        return LinkedHashMap<AuthSource, AuthToken>().apply {
            retrieveAuthToken(AuthSource.ARCHTICS)?.let { (source, token) ->
                put(source, token)
            }

            retrieveAuthToken(AuthSource.HOST)?.let { (source, token) ->
                put(source, token)
            }
        }
    }

    /**
     * Missing expiry becomes 0, while a non-numeric one makes toLong throw. Null is returned only
     * when the access token itself is absent.
     */
    private fun retrieveAuthToken(authSource: AuthSource): Pair<AuthSource, AuthToken>? {
        val accessToken =
            authRepository.getAuthData(apiKey, authSource, AuthRepository.AuthType.ACCESS_TOKEN)
        val expiration = authRepository.getAuthData(
            apiKey,
            authSource,
            AuthRepository.AuthType.ACCESS_TOKEN_EXPIRATION
        )?.toLong() ?: 0L
        return if (accessToken != null) {
            authSource to AuthToken(
                accessToken = accessToken,
                expiresAt = expiration
            )
        } else {
            null
        }
    }
}
