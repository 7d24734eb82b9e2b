package com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.local

/**
 * Koin module of the device binding's local side; it only includes the data store module and the
 * key store module (see its `module` in org.koin.ksp.generated).
 */
internal class SafetixDeviceLocalModule
