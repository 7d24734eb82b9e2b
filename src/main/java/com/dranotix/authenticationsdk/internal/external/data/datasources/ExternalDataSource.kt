package com.dranotix.authenticationsdk.internal.external.data.datasources

import com.dranotix.authenticationsdk.AuthSource
import com.dranotix.authenticationsdk.AuthToken

/**
 * Exchanges a token issued outside this SDK for SDK auth tokens, returned as source/token pairs.
 */
internal interface ExternalDataSource {
    suspend fun loginWithExternalToken(
        backendType: String,
        language: String,
        clientId: String,
        placementId: String,
        integratorId: String,
        externalToken: String,
        createExternalGuestUser: Boolean
    ): List<Pair<AuthSource, AuthToken>>
}
