/*
 * Returns the market string given at construction unchanged, and reads the preferred locales from
 * the context's current resource configuration on each call.
 */
package com.dranotix.authenticationsdk.internal.terms

import android.content.Context
import androidx.core.os.ConfigurationCompat
import androidx.core.os.LocaleListCompat

internal class LocaleResourcesProviderImpl(
    private val context: Context,
    private val apigeeLocale: String
) : LocaleResourcesProvider {
    override fun getApigeeCurrentLocale(): String = apigeeLocale

    override fun getDevicePreferredLocales(): LocaleListCompat =
        ConfigurationCompat.getLocales(context.resources.configuration)
}
