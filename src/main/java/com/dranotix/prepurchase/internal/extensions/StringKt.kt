/*
 * Decides whether an image expiry string has passed by parsing its first ten characters as a UTC
 * day and comparing with the current time.
 */
package com.dranotix.prepurchase.internal.extensions

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * True once the expiry date (yyyy-MM-dd, UTC; anything after the date is ignored) has passed: the
 * image is shown through its expiry day. No expiry, or one that is not a date, never expires.
 */
internal fun String?.hasImageExpired(): Boolean {
    if (this == null || length < 10) return false
    val format = SimpleDateFormat("yyyy-MM-dd", Locale.US).apply {
        timeZone = TimeZone.getTimeZone("UTC")
        isLenient = false
    }
    val expiryDay = try {
        format.parse(substring(0, 10))
    } catch (e: ParseException) {
        null
    } ?: return false
    // The parsed day is its UTC midnight, and adding 86,400,000 ms moves the cut-off to the
    // following midnight.
    return Date().time >= expiryDay.time + 24 * 60 * 60 * 1000L
}
