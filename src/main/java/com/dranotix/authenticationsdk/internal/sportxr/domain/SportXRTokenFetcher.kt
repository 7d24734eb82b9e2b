/*
 * Completes the SportXR authorization-code login. It checks that the returned state matches the
 * one originally sent, then exchanges the code and its verifier through the login repository. A
 * token that comes back is saved under SPORTXR before being returned, and every failed check
 * yields null.
 */
package com.dranotix.authenticationsdk.internal.sportxr.domain

import com.dranotix.authenticationsdk.AuthSource
import com.dranotix.authenticationsdk.AuthToken
import com.dranotix.authenticationsdk.internal.login.domain.AuthDataSaver
import com.dranotix.authenticationsdk.internal.sportxr.data.SportXRLoginRepository

internal interface SportXRTokenFetcher {

    val repository: SportXRLoginRepository

    val authDataSaver: AuthDataSaver

    suspend fun fetchToken(
        returnedState: String?,
        originalState: String?,
        originalCodeVerifier: String?,
        code: String?
    ): AuthToken?

    class Impl(
        override val repository: SportXRLoginRepository,
        override val authDataSaver: AuthDataSaver,
    ) : SportXRTokenFetcher {

        override suspend fun fetchToken(
            returnedState: String?,
            originalState: String?,
            originalCodeVerifier: String?,
            code: String?
        ): AuthToken? {
            // The original state must be non-blank and equal to the returned one. For example,
            // original "abc" with returned "abc" passes, while a returned value of null or "abd"
            // returns null.
            if (originalState.isNullOrBlank() ||
                returnedState == null ||
                originalState != returnedState
            ) {
                return null
            }

            // A null code or verifier returns null before any repository call. The save runs only
            // when the repository yields a token.
            return repository.fetchToken(code ?: return null, originalCodeVerifier ?: return null)?.run {
                authDataSaver.save(AuthSource.SPORTXR, this)
                this
            }
        }
    }
}
