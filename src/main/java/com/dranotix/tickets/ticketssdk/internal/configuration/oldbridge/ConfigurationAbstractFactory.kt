/*
 * An abstract factory that returns a ConfigurationSetter, where each subclass fixes which setter
 * is built.
 */
package com.dranotix.tickets.ticketssdk.internal.configuration.oldbridge

/**
 * Chooses where the SDK configuration from the authentication SDK is written to.
 */
internal abstract class ConfigurationAbstractFactory {
    abstract fun createConfigurationFactory(): ConfigurationSetter

    /** Writes it to the ConfigManager of the older tickets code. */
    class OldConfigurationFactory : ConfigurationAbstractFactory() {
        /**
         * Builds a new OldConfigurationHolder on every call, with no caching.
         */
        override fun createConfigurationFactory(): ConfigurationSetter = ConfigurationSetter.OldConfigurationHolder()
    }
}
