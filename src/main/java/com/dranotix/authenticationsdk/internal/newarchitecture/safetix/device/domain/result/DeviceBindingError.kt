package com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain.result

/** Domain errors emitted by the device-binding flow. */
internal sealed class DeviceBindingError {
    /** The platform integrity check returned a non-success code. */
    data class PlayIntegrityError(
        val errorCode: Int,
    ) : DeviceBindingError()

    /** The user has reached their maximum number of registered devices. */
    data object DeviceLimitReached : DeviceBindingError()
}
