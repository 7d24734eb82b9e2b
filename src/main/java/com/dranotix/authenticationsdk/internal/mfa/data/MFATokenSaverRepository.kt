/*
 * Stores a device-verified MFA token through AuthRepository under the consumer key given when it
 * was built, logging each save before handing it on.
 */
package com.dranotix.authenticationsdk.internal.mfa.data

import com.dranotix.authenticationsdk.internal.login.data.AuthRepository
import logging.TraceLogger

internal interface MFATokenSaverRepository {
    suspend fun saveToken(token: String)

    class Impl(
        private val authRepository: AuthRepository,
        private val consumerKey: String
    ) : MFATokenSaverRepository {
        override suspend fun saveToken(token: String) {
            TraceLogger.info()
            authRepository.saveDeviceVerifiedMFAToken(consumerKey, token)
        }
    }
}
