/*
 * Writes two cookies for an HTTPS host into the given CookieManager, one holding the stored host
 * access token and one holding the unique ID.
 */
package com.dranotix.authenticationsdk.internal.mfa.presentation

import android.webkit.CookieManager
import com.dranotix.authenticationsdk.AuthSource
import com.dranotix.authenticationsdk.internal.login.data.AuthRepository
import logging.TraceLogger

class CookieResolver(
    private val consumerKey: String,
    private val uniqueId: String,
    private val authRepository: AuthRepository,
    private val cookieManager: CookieManager
) {
    fun setCookies(host: String) {
        val accessToken = authRepository.getAuthData(
            consumerKey,
            AuthSource.HOST,
            AuthRepository.AuthType.ACCESS_TOKEN
        ) ?: run {
            TraceLogger.warn()
            return
        }
        cookieManager.setCookie("https://$host", "SOTC=$accessToken")
        cookieManager.setCookie("https://$host", "ma.did=$uniqueId")
    }
}
