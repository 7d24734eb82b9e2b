/*
 * Token lookups by AuthSource. One returns the full token object or null, the other a plain string
 * that the signature keeps non-null.
 */
package com.dranotix.tickets.ticketssdk.internal.configuration.oldbridge

import com.dranotix.authenticationsdk.AuthSource
import com.dranotix.authenticationsdk.internal.external.TMAuthToken

/**
 * Reads the fan's tokens from the authentication SDK, per backend.
 */
interface TokenGetter {
    fun getTMAuthToken(clientType: AuthSource): TMAuthToken?

    fun getToken(clientType: AuthSource): String
}
