package com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.data.data.request

/**
 * Body that opens a binding; deviceOs defaults to "ANDROID", so callers pass only appId.
 */
internal data class StartDeviceBindingRequest(
    private val deviceOs: String = "ANDROID",

    /**
     * The ID of the app you're binding.
     */
    val appId: String
)
