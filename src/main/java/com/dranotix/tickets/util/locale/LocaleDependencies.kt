/*
 * Builds one LocaleResourcesProvider and shares it with both the delegate and GetLocale, so both
 * read the same context.
 */
package com.dranotix.tickets.util.locale

import android.content.Context

internal class LocaleDependencies(context: Context) {
    private val localeResourcesProvider: LocaleResourcesProvider = LocaleResourcesProviderImpl(context)
    private val localeDelegate: LocaleDelegate = LocaleDelegateImpl(localeResourcesProvider)

    val getLocale = GetLocale(
        localeResourcesProvider,
        localeDelegate
    )
}
