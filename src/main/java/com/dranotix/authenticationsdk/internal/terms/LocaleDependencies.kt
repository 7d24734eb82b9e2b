/*
 * Wires the locale classes by hand: one resources provider, built from the context and forced
 * market string, is shared by the delegate and GetLocale.
 */
package com.dranotix.authenticationsdk.internal.terms

import android.content.Context

internal class LocaleDependencies(context: Context, forcedLocale: String) {
    private val localeResourcesProvider: LocaleResourcesProvider =
        LocaleResourcesProviderImpl(context, forcedLocale)
    private val localeDelegate: LocaleDelegate = LocaleDelegateImpl(localeResourcesProvider)
    val getLocale: GetLocale = GetLocale(
        localeResourcesProvider = localeResourcesProvider,
        localeDelegate = localeDelegate
    )
}
