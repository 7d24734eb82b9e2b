/*
 * Contract for storing access-token and device-verification cookies on each domain of a list.
 */
package com.dranotix.purchase.internal.data.cookie.datasource

internal interface CookieLocalDataSource {
    suspend fun saveAccessTokenCookies(domainList: List<String>, accessToken: String)
    suspend fun saveMFACookies(domainList: List<String>, deviceVerificationToken: String)
}
