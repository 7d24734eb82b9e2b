/*
 * Writes authentication cookies into the WebView CookieManager for each given domain and suspends
 * the caller until the asynchronous writes report back. Each save method turns on cookie
 * acceptance, issues setCookie calls per domain and counts completion callbacks with a latch sized
 * to the domain list. The callback that brings the count to zero flushes the store and resumes the
 * coroutine. Cookie strings come from the private builders, which share a one-hour expiry computed
 * from the injected calendar.
 */
package com.dranotix.prepurchase.internal.data.cookie.datasource

import android.webkit.CookieManager
import com.dranotix.discoveryapi.utils.toGMT
import logging.TraceLogger
import java.util.Calendar
import java.util.concurrent.CountDownLatch
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

internal class CookieLocalDataSourceImpl(
    private val cookieManager: CookieManager,
    private val calendar: Calendar
) : CookieLocalDataSource {

    /**
     * Takes a copy of the injected calendar set to the current time, advances it by one hour and
     * formats it in GMT as the cookie "expires=" attribute.
     */
    private fun getCookieExpiryTime(): String {
        // Cloning keeps the shared Calendar, which the DI module registers as a single, from being
        // changed by this call.
        val expiry = calendar.clone() as Calendar
        expiry.timeInMillis = System.currentTimeMillis()
        expiry.add(Calendar.HOUR, 1)
        return "expires=" + expiry.time.toGMT()
    }

    private fun getDvtCookie(dvtToken: String): String {
        return "ma.dvt=$dvtToken; ${getCookieExpiryTime()} path='/'; secure=1"
    }

    private fun getHmacIDCookie(hmacID: String): String {
        return "tm-hmac_id=$hmacID; ${getCookieExpiryTime()} path='/'; secure=1"
    }

    private fun getLanguageCookie(language: String): String {
        return "language=$language"
    }

    private fun getSOTCCookie(accessToken: String): String {
        return "SOTC=$accessToken;${getCookieExpiryTime()};path='/'; secure=1"
    }

    override suspend fun saveAccessTokenCookies(
        domainList: List<String>,
        accessToken: String,
        hmacID: String,
        language: String
    ) = suspendCoroutine<Unit> { continuation ->
        cookieManager.setAcceptCookie(true)
        // One count per domain, since only the SOTC write below registers a completion callback;
        // the hmac and language writes pass null and are not awaited.
        val latch = CountDownLatch(domainList.size)
        domainList.forEach {
            cookieManager.setCookie(it, getHmacIDCookie(hmacID), null)
            cookieManager.setCookie(it, getLanguageCookie(language), null)
            cookieManager.setCookie(it, getSOTCCookie(accessToken)) {
                TraceLogger.log(*emptyArray<Any>())
                latch.countDown()
                // With three domains only the third callback reaches zero, so flush and resume
                // happen once.
                if (latch.count == 0L) {
                    TraceLogger.log()
                    cookieManager.flush()
                    continuation.resume(Unit)
                }
            }
        }
    }

    override suspend fun saveMFACookies(domainList: List<String>, deviceVerificationToken: String) = suspendCoroutine<Unit> { continuation ->
        cookieManager.setAcceptCookie(true)
        val latch = CountDownLatch(domainList.size)
        domainList.forEach {
            cookieManager.setCookie(it, getDvtCookie(deviceVerificationToken)) {
                TraceLogger.log(*emptyArray<Any>())
                latch.countDown()
                // Using this hack here so that co-routine can wait for all cookies to be written on all domains.
                if (latch.count == 0L) {
                    TraceLogger.log()
                    cookieManager.flush()
                    continuation.resume(Unit)
                }
            }
        }
    }
}
