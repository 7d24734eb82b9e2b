package com.dranotix.presence.signing.data

import com.dranotix.presence.base.BaseResult
import com.dranotix.presence.signing.data.model.local.DbKeyStoreSignature
import com.dranotix.presence.signing.data.model.local.DeviceSigningLocalDataSource
import com.dranotix.presence.signing.domain.DeviceSigningRepository
import com.dranotix.presence.signing.domain.SigningDeviceKey
import com.dranotix.presence.signing.local.model.DbDeviceKey

import outcome.Outcome

internal class DeviceSigningRepositoryImpl(
    private val deviceSigningLocalDataSource: DeviceSigningLocalDataSource
) : DeviceSigningRepository {

    /**
     * The key's id becomes the alias the local store looks the key up by.
     */
    override fun sign(key: SigningDeviceKey, data: ByteArray): Outcome =
        deviceSigningLocalDataSource
            .sign(
                key = DbDeviceKey(
                    alias = key.id,
                    signatureAlgorithmName = key.signatureAlgorithmName
                ),
                data = data
            )
            .run {
                if (this is BaseResult.Success<*>) {
                    // The cast assumes the data source's success value is always a
                    // DbKeyStoreSignature; anything else throws ClassCastException.
                    val signature = (value as DbKeyStoreSignature).signature
                    // Only the raw signature bytes go on; the signed data and key are dropped.
                    BaseResult.Success(signature)
                } else if (this is BaseResult.SpecificError
                    || this is BaseResult.GenericError
                    || this is BaseResult.NetworkError
                )
                    // Error results pass through unchanged, so callers see the data source's own
                    // error.
                    this
                else throw NoWhenBranchMatchedException()
            }
}
