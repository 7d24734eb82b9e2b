/*
 * String parsing helpers that return null instead of failing, for true/false text and for dates in
 * a pattern the caller supplies.
 */
package com.dranotix.purchase.internal.extension

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import timber.log.Timber

internal fun String.toBoolean(value: String): Boolean? {
    return when {
        // Empty input, or any text other than true or false in any case, gives null.
        value.isEmpty() -> null
        value.lowercase(Locale.ROOT) == "true" -> {
            true
        }
        value.lowercase(Locale.ROOT) == "false" -> {
            false
        }
        else -> {
            null
        }
    }

}

internal fun String?.toDate(pattern: String): Date? = try {
    this?.let {
        // A new formatter is built on each call with the default locale, so month and day names
        // must match that locale.
        val sdf = SimpleDateFormat(pattern, Locale.getDefault())
        sdf.parse(it)
    }
} catch (ex: Exception) {
    Timber.d(ex.toString())
    null
}
