/*
 * Supplies the two inputs to locale selection: the configured market string and the device's
 * preferred locales.
 */
package com.dranotix.authenticationsdk.internal.terms

import androidx.core.os.LocaleListCompat

internal interface LocaleResourcesProvider {
    fun getApigeeCurrentLocale(): String
    fun getDevicePreferredLocales(): LocaleListCompat
}
