/*
 * Maps the device's default locale, not the receiver, to one of four supported tags, falling back
 * to en-us.
 */
package com.dranotix.purchase.internal.extension

import java.util.Locale

public val Locale.currentLanguage: String
    get() {
        // For example, fr_FR becomes fr-fr, which is unsupported, so the fr check gives fr-ca.
        return Locale.getDefault().toString().lowercase(Locale.getDefault()).replace('_', '-').run {
            when {
                hasDefaultLocale(this) -> this
                contains("fr") -> "fr-ca"
                contains("es") -> "es-us"
                else -> "en-us"
            }
        }
    }

internal fun hasDefaultLocale(locale: String) =
    when (locale) {
        "en-us" -> true
        "es-us" -> true
        "en-ca" -> true
        "fr-ca" -> true
        else -> false
    }
