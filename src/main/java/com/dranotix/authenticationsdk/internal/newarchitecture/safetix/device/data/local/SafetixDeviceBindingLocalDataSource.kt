package com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.data.local

import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.local.keystore.model.DbDeviceKey
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.local.keystore.signature.SignatureAlgorithm

import com.dranotix.authenticationsdk.internal.newarchitecture.base.BaseResult
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain.result.DeviceBindingError

internal interface SafetixDeviceBindingLocalDataSource {
    fun doesPrivateKeyExist(deviceKeyId: ByteArray): Boolean

    /**
     * The challenge, chosen algorithm and integrity token are inputs to key creation; the new key
     * and the signed bytes come back wrapped so callers must check for failure.
     */
    fun createDeviceKey(
        challenge: ByteArray,
        signatureAlgorithm: SignatureAlgorithm,
        integrityToken: String,
    ): BaseResult<Pair<DbDeviceKey, ByteArray>, DeviceBindingError>

    /**
     * Not suspending, so it runs on the caller's thread.
     */
    fun sign(
        key: DbDeviceKey,
        data: ByteArray,
    ): BaseResult<DbKeyStoreSignature, DeviceBindingError>
}
