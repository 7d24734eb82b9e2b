/*
 * Contract for signing raw bytes with a device key, returning signature bytes or an error.
 */
package com.dranotix.presence.signing.domain

import com.dranotix.presence.base.BaseResult

interface DeviceSigningRepository{
    fun sign(key: SigningDeviceKey, data: ByteArray): BaseResult<ByteArray, Nothing>
}
