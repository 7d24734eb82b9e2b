package com.dranotix.tickets.util.locale

import androidx.core.os.LocaleListCompat

/**
 * Gives locale selection its inputs behind an interface, so GetLocale can be given fixed values
 * instead of a Context.
 */
internal interface LocaleResourcesProvider {
    /**
     * This property is the Apigee Configuration's Current Locale value
     */
    val apigeeCurrentLocale: String

    /**
     * This property is the list of all of the device locales preferred by the user in their Settings
     */
    val devicePreferredLocales: LocaleListCompat
}
