package com.dranotix.tickets.util

import android.content.Context
import android.util.TypedValue

import com.dranotix.tickets.login.ConfigManager

/**
 *  Use this method for converting dp to px in Floating points
 *
 * @param dp
 * @return [Float]
 */
fun Context.dpToPx(dp:Float):Float {
    // The density comes from this context's resources, so 8dp is 16px at density 2.0.
    return TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        dp,
        this.resources.displayMetrics
    )
}


/**
 * Locale codes are compared without case, so "EN-au" also matches.
 */
fun Context.isAustraliaOrNewZealand(): Boolean {
    val locale = ConfigManager.getInstance(this).locale
    return locale.equals("en-AU", ignoreCase = true)
            || locale.equals(
        "en-NZ",
        ignoreCase = true
    )
}
