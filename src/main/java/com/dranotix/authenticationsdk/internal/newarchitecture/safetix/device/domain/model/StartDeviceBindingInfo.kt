package com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain.model

/**
 * What the start of a binding yields: the decoded server challenge and the COSE id of the first
 * algorithm the server offers.
 */
internal class StartDeviceBindingInfo(
    val challenge: ByteArray,
    val algorithmId: Int
)
