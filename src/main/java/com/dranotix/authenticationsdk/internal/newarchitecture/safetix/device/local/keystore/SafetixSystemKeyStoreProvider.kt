/*
 * Holds the system key store's name and returns a new, unloaded KeyStore of that type on each
 * read; callers must load it first.
 */
package com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.local.keystore

import java.security.KeyStore
import java.security.KeyStoreException

internal class SafetixSystemKeyStoreProvider(
    private val storeName: String,
) {
    val keyStore: KeyStore
        @Throws(KeyStoreException::class)
        get() = KeyStore.getInstance(keyStoreName)

    val keyStoreName: String
        get() = storeName
}
