/*
 * Declares the domain-level steps of device binding in domain models; only completeDeviceBinding
 * returns a data-layer response type directly. By their signatures, attestDeviceKey and
 * createDeviceKey yield an AttestedDeviceKey, and signDeviceKey turns one into a SignedDeviceKey.
 * Every call except signDeviceKey suspends.
 */
package com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain

import com.dranotix.authenticationsdk.AuthSource
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain.model.AttestedDeviceKey
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain.model.DeviceKey
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain.model.SignedDeviceKey
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain.model.StartDeviceBindingInfo
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.data.data.response.CompleteDeviceBindingResponse

import com.dranotix.authenticationsdk.internal.newarchitecture.base.BaseResult
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain.result.DeviceBindingError

internal interface SafetixDeviceBindingRepository {

    /**
     * Shares its credential parameters with completeDeviceBinding and with recoverValidDeviceKey
     * in the key repository.
     */
    suspend fun startDeviceBinding(
        authToken: String,
        appId: String,
        appName: String,
        apiKey: String,
        source: AuthSource,
    ): BaseResult<StartDeviceBindingInfo, DeviceBindingError>

    /**
     * Takes an access token, while the start and complete calls take an auth token plus app
     * details.
     */
    suspend fun attestDeviceKey(
        key: DeviceKey,
        eventId: String,
        accessToken: String,
    ): BaseResult<AttestedDeviceKey, DeviceBindingError>

    /**
     * Takes an Int algorithm id, unlike the SignatureAlgorithm of the local data source, and an
     * eventId where that source takes an integrity token.
     */
    suspend fun createDeviceKey(
        challenge: ByteArray,
        algorithmId: Int,
        eventId: String,
    ): BaseResult<AttestedDeviceKey, DeviceBindingError>

    /**
     * Not suspending, like the synchronous sign of the local data source.
     */
    fun signDeviceKey(
        attestedKey: AttestedDeviceKey,
    ): BaseResult<SignedDeviceKey, DeviceBindingError>

    suspend fun completeDeviceBinding(
        authToken: String,
        attestedKey: AttestedDeviceKey,
        appId: String,
        appName: String,
        apiKey: String,
        source: AuthSource,
    ): BaseResult<CompleteDeviceBindingResponse, DeviceBindingError>

}
