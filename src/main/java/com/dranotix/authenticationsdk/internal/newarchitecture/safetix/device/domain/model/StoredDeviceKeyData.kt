/*
 * Sealed, so an exhaustive when over it needs exactly two branches. EmptyAfterRecoveryAttempt is a
 * single object, so every use of it is the same instance.
 */
package com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain.model

/**
 * Stored key state in domain form: an existing key, or the marker that recovery was tried and
 * found nothing.
 */
internal sealed class StoredDeviceKeyData {
    data object EmptyAfterRecoveryAttempt : StoredDeviceKeyData()
    data class Exists(val key: DeviceKey) : StoredDeviceKeyData()
}
