package com.dranotix.discoveryapi.utils

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * Output has two spaces between date and time, e.g. "05 Mar 2024  14:30:00 GMT"; month name
 * is in English whatever the device locale.
 */
internal fun Date.toGMT(): String {
    val formatter = SimpleDateFormat("dd MMM yyyy  HH:mm:ss", Locale.US)
    formatter.timeZone = TimeZone.getTimeZone("GMT")
    return "${formatter.format(this)} GMT"
}
