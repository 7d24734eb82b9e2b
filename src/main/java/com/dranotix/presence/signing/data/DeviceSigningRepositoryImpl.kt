/*
 * Adapts local device signing to the domain repository contract. The domain key's id and algorithm
 * name are copied into a DbDeviceKey and passed to the local data source along with the data. A
 * successful result is unwrapped to just the signature bytes, and error results are returned
 * unchanged.
 */
package com.dranotix.presence.signing.data

import com.dranotix.presence.base.BaseResult
import com.dranotix.presence.signing.data.model.local.DbKeyStoreSignature
import com.dranotix.presence.signing.data.model.local.DeviceSigningLocalDataSource
import com.dranotix.presence.signing.domain.DeviceSigningRepository
import com.dranotix.presence.signing.domain.SigningDeviceKey
import com.dranotix.presence.signing.local.model.DbDeviceKey

/**
 * Holds no state besides the injected data source, so each sign call is independent.
 */
internal class DeviceSigningRepositoryImpl(
    private val deviceSigningLocalDataSource: DeviceSigningLocalDataSource
) : DeviceSigningRepository {

    /**
     * The cast requires the data source's success value to be a DbKeyStoreSignature; its signed
     * data and key are dropped.
     */
    override fun sign(key: SigningDeviceKey, data: ByteArray): BaseResult<ByteArray, Nothing> =
        deviceSigningLocalDataSource
            .sign(
                key = DbDeviceKey(
                    id = key.id,
                    signatureAlgorithmName = key.signatureAlgorithmName
                ),
                data = data
            )
            .let { result ->
                when (result) {
                    is BaseResult.Success -> BaseResult.Success((result.value as DbKeyStoreSignature).signature)
                    is BaseResult.SpecificError -> result
                    is BaseResult.GenericError -> result
                    is BaseResult.NetworkError -> result
                }
            }
}
