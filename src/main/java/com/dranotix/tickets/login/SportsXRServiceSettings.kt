/*
 * Holds six nullable strings for SportsXR service settings, none with a default value.
 */
package com.dranotix.tickets.login

data class SportsXRServiceSettings(
    val consumerKey: String?,
    val tenantId: String?,
    val redirectScheme: String?,
    val scope: String?,
    val host: String?,
    val cookieName: String?,
)
