/*
 * Supplies Koin with providers of the platform key store, so each injection gets a new
 * SystemKeyStoreProvider.
 */
package com.dranotix.presence.signing.local

import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * Local signing definitions: the system key store that holds the device key.
 */
class SigningLocalModule {
    fun systemKeyStoreProvider(): SystemKeyStoreProvider = SystemKeyStoreProvider(ANDROID_KEY_STORE)

    /**
     * A getter, so every read builds a new Module.
     */
    val module: Module
        get() = module {
            factory { systemKeyStoreProvider() }
        }

    private companion object {
        const val ANDROID_KEY_STORE = "AndroidKeyStore"
    }
}
