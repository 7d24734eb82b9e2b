package com.dranotix.presence.signing.data.model.local

import com.dranotix.presence.base.BaseResult
import com.dranotix.presence.signing.local.model.DbDeviceKey

/**
 * A success result here is expected to carry a DbKeyStoreSignature.
 */
internal interface DeviceSigningLocalDataSource {

    /**
     * Signs the provided [data] using the device key [key].
     */
    fun sign(key: DbDeviceKey, data: ByteArray): BaseResult<Any?, Nothing>
}
