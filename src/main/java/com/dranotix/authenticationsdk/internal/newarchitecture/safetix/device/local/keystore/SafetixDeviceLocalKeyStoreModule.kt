/*
 * Supplies a key store provider that selects the platform key store by its standard provider name.
 */
package com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.local.keystore

/**
 * Koin module of the device keys' store: the platform's Android key store, where device keys are
 * generated and kept.
 */
internal class SafetixDeviceLocalKeyStoreModule {
    /**
     * "AndroidKeyStore" is the JCA provider name Android registers for its key store. Each call
     * builds a new provider object.
     */
    fun safetixSystemKeyStoreProvider(): SafetixSystemKeyStoreProvider = SafetixSystemKeyStoreProvider("AndroidKeyStore")
}
