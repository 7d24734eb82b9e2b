package com.dranotix.presence.metadata.domain.model

/**
 * Represents RET metadata.
 *
 * @property timestamp Time at which this metadata was created
 * @property eventTOTP Time-based OTP for the event
 * @property retFormat RET metadata format
 * @property deviceKeyBinding Device key binding assertion
 */
data class RetMetadata(
    val timestamp: Int,
    val eventTOTP: Int,
    val retFormat: Byte,
    val deviceKeyBinding: DeviceKeyBinding
)
