/*
 * Writes token cookies into the WebView cookie store for each domain in a list. Each save sets
 * cookie acceptance on and calls setCookie once per domain. Each cookie string carries a one-year
 * GMT expiry taken from a copy of the injected calendar. Callbacks count down a shared latch, and
 * the callback that brings it to zero flushes the store to persistent storage and resumes the
 * suspended caller. The two saves differ only in the cookie built.
 */
package com.dranotix.purchase.internal.data.cookie.datasource

import android.webkit.CookieManager
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.CountDownLatch
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import logging.TraceLoggerHolder

internal class CookieLocalDataSourceImpl(
    private val cookieManager: CookieManager,
    private val calendar: Calendar
) : CookieLocalDataSource {

    /**
     * The US locale keeps month abbreviations in English whatever the device locale is, and the
     * GMT zone makes the formatted time match the literal GMT suffix added later.
     */
    var dateFormat = SimpleDateFormat("dd MMM yyyy HH:mm:ss", Locale.US).apply {
        timeZone = TimeZone.getTimeZone("GMT")
    }

    /**
     * Takes a copy of the given calendar set to the current time, moves it forward one year and
     * formats it.
     */
    private fun getCookieExpiryTime(): String {
        // Cloning leaves the shared injected calendar untouched; its other settings carry over,
        // but the time is reset to now.
        val expiry = calendar.clone() as Calendar
        expiry.timeInMillis = System.currentTimeMillis()
        expiry.add(Calendar.YEAR, 1)
        return "expires=${dateFormat.format(expiry.time)} GMT"
    }

    private fun getDvtCookie(dvtToken: String): String {
        return "ma.dvt=$dvtToken; ${getCookieExpiryTime()} path='/'; secure=1"
    }

    private fun getSOTCCookie(accessToken: String): String {
        return "SOTC=$accessToken;${getCookieExpiryTime()};path='/'; secure=1"
    }

     override suspend fun saveAccessTokenCookies(domainList: List<String>, accessToken: String) {
        return suspendCoroutine { continuation ->
            cookieManager.setAcceptCookie(true)
            // Resumes once every domain has reported back.
            val latch = CountDownLatch(domainList.size)
            for (domain in domainList) {
                // The expiry string is rebuilt for every domain, so each cookie expires one year
                // from when it was built.
                cookieManager.setCookie(domain, getSOTCCookie(accessToken)) {
                    TraceLoggerHolder.logger.log()
                    latch.countDown()
                    // The latch only counts finished callbacks; this check picks the last one, so
                    // the flush and resume wait for every domain.
                    if (latch.count == 0L) {
                        TraceLoggerHolder.logger.log()
                        cookieManager.flush()
                        continuation.resume(Unit)
                    }
                }
            }
        }
    }

    override suspend fun saveMFACookies(domainList: List<String>, deviceVerificationToken: String) {
        return suspendCoroutine { continuation ->
            cookieManager.setAcceptCookie(true)
            // Resumes once every domain has reported back.
            val latch = CountDownLatch(domainList.size)
            for (domain in domainList) {
                cookieManager.setCookie(domain, getDvtCookie(deviceVerificationToken)) {
                    TraceLoggerHolder.logger.log()
                    latch.countDown()
                    // Same countdown as the access-token save: flushing and resuming happen only
                    // once the final domain's callback arrives.
                    if (latch.count == 0L) {
                        TraceLoggerHolder.logger.log()
                        cookieManager.flush()
                        continuation.resume(Unit)
                    }
                }
            }
        }
    }
}
