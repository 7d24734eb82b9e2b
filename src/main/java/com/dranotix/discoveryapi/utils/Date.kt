package com.dranotix.discoveryapi.utils

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Uses the device time zone yet appends a literal 'Z', so the result is GMT only when the default
 * zone is GMT.
 */
internal fun Date.getISO8601GMTStringFromDate(): String {
    val dateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US)
    return dateFormat.format(this)
}
