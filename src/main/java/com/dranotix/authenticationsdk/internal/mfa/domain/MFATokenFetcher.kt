/*
 * Passes the language and member ID straight to the token repository and returns its token, which
 * may be null.
 */
package com.dranotix.authenticationsdk.internal.mfa.domain

import com.dranotix.authenticationsdk.internal.mfa.data.MFATokenRepository

internal class MFATokenFetcher(private val repository: MFATokenRepository) {

    suspend fun fetchToken(language: String, memberId: String): String? =
        repository.fetchToken(language, memberId)
}
