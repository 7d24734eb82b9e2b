/*
 * Creates a new, unloaded KeyStore of the configured type on each call.
 */
package com.dranotix.presence.signing.local

import java.security.KeyStore

class SystemKeyStoreProvider(private val storeName: String) {
    fun getKeyStore(): KeyStore = KeyStore.getInstance(getKeyStoreName())
    fun getKeyStoreName(): String = storeName
}
