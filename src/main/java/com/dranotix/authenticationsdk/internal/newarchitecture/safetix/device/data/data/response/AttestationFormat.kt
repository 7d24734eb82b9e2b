package com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.data.data.response

/**
 * One attestation format the server offers, with how many keys it still accepts and whether
 * binding replaces existing keys.
 */
internal data class AttestationFormat(
    /**
     * The attestation format name.
     */
    val name: String,

    /**
     * The number of keys that can still be bound for the provided [name].
     */
    val remainingKeys: Int,

    /**
     * Indicates whether existing keys will be replaced by the next bound key.
     */
    val existingKeysWillBeReplaced: Boolean
)
