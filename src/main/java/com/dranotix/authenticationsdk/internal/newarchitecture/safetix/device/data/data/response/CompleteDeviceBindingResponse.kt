package com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.data.data.response

/**
 * Body of a completed binding. The flow reads none of it: only whether the call succeeded counts.
 */
internal class CompleteDeviceBindingResponse
