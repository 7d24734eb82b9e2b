package com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.data.data.request

/**
 * Body sent to finish binding a device key, pairing the key id with its attestation string.
 */
internal data class CompleteDeviceBindingRequest(
    /**
     * The id of the device key being bound.
     */
    val deviceKeyId: String,

    /**
     * The attestation for the device key.
     */
    val attestation: String
)
