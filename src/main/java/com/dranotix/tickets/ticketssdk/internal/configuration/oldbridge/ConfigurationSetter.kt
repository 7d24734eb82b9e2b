/*
 * Supplies an ApigeeSetter for a Context; the default holder returns that context's ConfigManager
 * instance, which serves as the setter.
 */
package com.dranotix.tickets.ticketssdk.internal.configuration.oldbridge

import android.content.Context
import com.dranotix.tickets.login.ConfigManager

internal interface ConfigurationSetter {
    fun getConfigurator(context: Context): ApigeeSetter

    class OldConfigurationHolder : ConfigurationSetter {
        override fun getConfigurator(context: Context): ApigeeSetter = ConfigManager.getInstance(context)
    }
}
