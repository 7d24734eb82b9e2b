package com.dranotix.authenticationsdk.internal.external.data.datasources

/**
 * Exchanges a token issued outside this SDK for SDK auth tokens, returned as name/value pairs.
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
    ): List<Pair<String, String>>
}
