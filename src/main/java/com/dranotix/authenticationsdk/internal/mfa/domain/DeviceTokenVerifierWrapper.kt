/*
 * Declares a suspend check of an MFA token for an API key and member; NoImplementation ignores its
 * arguments and always reports false.
 */
package com.dranotix.authenticationsdk.internal.mfa.domain

internal interface DeviceTokenVerifierWrapper {

    suspend fun getVerifiedMFAToken(
        apiKey: String,
        mfaToken: String,
        memberId: String,
    ): Boolean

    class NoImplementation:DeviceTokenVerifierWrapper {
        override suspend fun getVerifiedMFAToken(apiKey: String, mfaToken: String, memberId: String): Boolean {
            return false
        }
    }
}
