/*
 * Reports a host login when the token getter returns a non-blank host token; a null or blank token
 * means not logged in.
 */
package com.dranotix.tickets.ticketssdk.internal.configuration.oldbridge

import com.dranotix.authenticationsdk.AuthSource

internal class LoginStateChecker(
    private val tokenGetter: TokenGetter = TokenGetterWithSingleton(),
) {
    fun isLoggedIntoHost() =
        !tokenGetter.getToken(AuthSource.HOST).isNullOrBlank()
}
