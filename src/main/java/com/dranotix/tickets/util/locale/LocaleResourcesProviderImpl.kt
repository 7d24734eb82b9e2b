/*
 * Reads the configured locale and the device's locale list from the given context.
 */
package com.dranotix.tickets.util.locale

import android.content.Context
import androidx.core.os.ConfigurationCompat
import androidx.core.os.LocaleListCompat
import com.dranotix.tickets.login.ConfigManager

internal class LocaleResourcesProviderImpl(
    private val context: Context
) : LocaleResourcesProvider {

    /**
     * These are getters, not cached values, so each access sees the current config and the current
     * device settings.
     */
    override val apigeeCurrentLocale: String
        get() = ConfigManager.getInstance(context).locale
    override val devicePreferredLocales: LocaleListCompat
        get() = ConfigurationCompat.getLocales(context.resources.configuration)
}
