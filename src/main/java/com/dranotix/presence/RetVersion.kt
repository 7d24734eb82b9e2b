/*
 * Names the three versions; only the signed one carries a device key.
 */
package com.dranotix.presence

sealed class RetVersion {
    data object Default : RetVersion()

    data object Encrypted : RetVersion()

    data class SignedAndEncrypted(val deviceKey: DeviceKey) : RetVersion()
}
