/*
 * Joins entries as key=value pairs separated by '&' in the map's iteration order, appending text
 * as given, e.g. {a=1, b=2} gives "a=1&b=2".
 */
package com.dranotix.tickets.util

fun Map<String, String>.buildUrlPath(): String {
    return buildString {
        this@buildUrlPath.entries.forEachIndexed { index, entry ->
            if (index > 0) {
                append('&')
            }
            append(entry.key)
            append('=')
            append(entry.value)
        }
    }
}
