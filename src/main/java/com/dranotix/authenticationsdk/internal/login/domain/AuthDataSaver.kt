/*
 * Turns an AuthToken into one stored entry per AuthType for a source and consumer key. save maps
 * each type to an AuthTypeValue, skips MFA_DVT, and passes each entry to the repository.
 * Expiration values come from computeTokenExpirationTime as epoch seconds.
 */
package com.dranotix.authenticationsdk.internal.login.domain

import com.dranotix.authenticationsdk.AuthSource
import com.dranotix.authenticationsdk.AuthToken
import com.dranotix.authenticationsdk.internal.login.data.AuthRepository
import java.time.Instant
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.ZoneOffset

internal class AuthDataSaver(
    private val authRepository: AuthRepository,
    private val consumerKey: String
) {

    // Expiration is moved earlier by a buffer so the token is renewed before it actually expires.
    internal fun computeTokenExpirationTime(
        now: LocalDateTime = LocalDateTime.now(),
        tokenDuration: Long,
        isExternalToken: Boolean?,
    ) = when {
        // External tokens treat tokenDuration as an absolute expiry in epoch milliseconds. A real
        // millisecond timestamp is far above 900, so the buffer here is 300 seconds.
        isExternalToken == true -> {
            val durationBufferTime = if (tokenDuration >= 900L) {
                300
            } else {
                60
            }
            LocalDateTime.ofInstant(Instant.ofEpochMilli(tokenDuration), ZoneId.systemDefault())
                .minusSeconds(durationBufferTime.toLong())
                .toEpochSecond(ZoneOffset.UTC)
        }
        else -> {
            val durationBufferTime = if (tokenDuration >= 900L) {
                300
            } else {
                60
            }
            // Other tokens treat tokenDuration as seconds from now. For example, 3600 gives now
            // plus 3300, and 100 gives 40, which is raised to the 60-second floor. The -1 passed
            // for a missing token also ends at now plus 60.
            now.plusSeconds(
                (tokenDuration - durationBufferTime)
                    .coerceAtLeast(60L)
            ).toEpochSecond(ZoneOffset.UTC)
        }
    }

    fun save(source: AuthSource, authToken: AuthToken?) {
        // A null authToken still writes every entry: empty strings, false for DO_NOT_SELL, and an
        // expiration 60 seconds ahead. MFA_DVT maps to null, so save never writes or clears it.
        AuthRepository.AuthType.values().mapNotNull {
            when (it) {
                AuthRepository.AuthType.ACCESS_TOKEN -> AuthTypeValue(it, authToken?.accessToken.orEmpty())
                AuthRepository.AuthType.REFRESH_TOKEN -> AuthTypeValue(it, authToken?.refreshToken.orEmpty())
                AuthRepository.AuthType.ACCESS_TOKEN_EXPIRATION -> {
                    AuthTypeValue(
                        it,
                        computeTokenExpirationTime(
                            tokenDuration = authToken?.expiresAt ?: -1,
                            isExternalToken = authToken?.isExternalToken
                        )
                   )
                }
                AuthRepository.AuthType.ID_TOKEN -> AuthTypeValue(it, authToken?.idToken.orEmpty())
                AuthRepository.AuthType.HMAC_ID -> AuthTypeValue(it, authToken?.hmacUserId.orEmpty())
                AuthRepository.AuthType.DO_NOT_SELL -> AuthTypeValue(it, authToken?.doNotSell ?: false)
                AuthRepository.AuthType.MFA_DVT -> null
            }
        }.forEach {
            authRepository.saveAuthData(consumerKey, source, it.authType, it.value)
        }
    }

    /**
     * value is Any because the entries mix strings, the Long expiration and the Boolean
     * do-not-sell flag.
     */
    class AuthTypeValue(
        val authType: AuthRepository.AuthType,
        val value: Any,
    )
}
