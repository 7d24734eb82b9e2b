/*
 * Builds cookie strings that carry an access token and expire one year from now, and holds the
 * https site domains and international subdomain codes. Both cookie builders share the expiry text
 * from getCookieExpirationTime.
 */
@file:JvmName("WebCookiesUtilKt")

package com.dranotix.purchase.internal.util

import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Calendar

/**
 * A new formatter is made on each call, and its pattern has no zone field, so the caller appends
 * GMT as literal text.
 */
fun dateFormatter(): DateFormat = SimpleDateFormat("dd MMM yyyy HH:mm:ss")

fun getCookieExpirationTime(): String {
    val cal = Calendar.getInstance()
    cal.add(Calendar.YEAR, 1)
    // Gives text shaped like expires=dd MMM yyyy HH:mm:ss GMT; for the date one calendar year
    // ahead.
    return "expires=".plus(dateFormatter().format(cal.time).plus(" GMT")).plus(";")
}

/**
 * The tm-hmac_id cookie ends with secure=1, which the SOTC cookie below does not carry.
 */
internal fun getHmacCookie(accessToken: String) =
    "tm-hmac_id=".plus(accessToken).plus("; ")
        .plus(getCookieExpirationTime()).plus(" path='/'")
        .plus("; secure=1")

internal fun getSotcCookie(accessToken: String) =
    "SOTC=".plus(accessToken).plus("; ")
        .plus(getCookieExpirationTime()).plus(" path='/'")

internal val domainList = listOf(
    "https://${".boxoffice.example"}",
    "https://${".boxoffice-ca.example"}",
    "https://${".concerthall.example"}",
    "https://${".concerthall-ca.example"}",
    "https://${".boxoffice-au.example"}",
    "https://${".concerthall-au.example"}",
    "https://${".boxoffice-nz.example"}",
    "https://${".concerthall-nz.example"}",
    "https://${".boxoffice-uk.example"}",
    "https://${".boxoffice-ie.example"}"
)

internal val internationalSubdomains = setOf(
    "au",
    "nz",
    "mx",
    "uk",
    "ie"
)
