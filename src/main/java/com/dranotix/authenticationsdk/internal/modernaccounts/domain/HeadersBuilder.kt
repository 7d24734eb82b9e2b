/*
 * Assembles the request headers for the accounts backends. It combines device and app values fixed
 * at construction with context passed on each call.
 */
package com.dranotix.authenticationsdk.internal.modernaccounts.domain

class HeadersBuilder(
    private val uniqueId: String,
    private val apiKey: String,
    private val appName: String
) {
    fun build(
        backendType: String,
        language: String,
        clientId: String = "",
        placementId: String = "",
        integratorId: String = "",
        from: String = ""
    ): MutableMap<String, String> {
        // Returns a new mutable map on each call, so callers can add or override entries.
        // backendType fills both x-tmx-Service and clientType. callSource joins appName and from
        // with a dot, so "app" and "login" give "app.login".
        return mutableMapOf(
            "Accept" to "application/json",
            "Accept-Language" to language,
            "X-API-Key" to apiKey,
            "X-Tmx-Client-SDK" to "Android v3.10.0",
            "X-Tmx-Device-Id" to uniqueId,
            "x-tmx-Service" to backendType,
            "clientType" to backendType,
            "x-tmx-client-id" to clientId,
            "x-tmx-placement-id" to placementId,
            "x-tmx-integrator-id" to integratorId,
            "callSource" to "$appName.$from"
        )
    }
}
