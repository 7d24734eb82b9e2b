/*
 * Declares suspend operations that write authentication cookies for each given domain into a local
 * cookie store.
 */
package com.dranotix.prepurchase.internal.data.cookie.datasource

interface CookieLocalDataSource {

    suspend fun saveMFACookies(domainList: List<String>, deviceVerificationToken: String)

    suspend fun saveAccessTokenCookies(
        domainList: List<String>,
        accessToken: String,
        hmacID: String,
        language: String
    )
}
