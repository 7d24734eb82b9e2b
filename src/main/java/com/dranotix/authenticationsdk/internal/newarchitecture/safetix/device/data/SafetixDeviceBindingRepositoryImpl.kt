/*
 * Binds a device key to an account by combining a remote binding service, a remote attestation
 * token source, a local source that creates and signs keys, and a local store of device key data.
 * The challenge bytes and COSE algorithm id that startDeviceBinding returns are the inputs
 * createDeviceKey takes, and an attested key from createDeviceKey or attestDeviceKey is what
 * signDeviceKey and completeDeviceBinding consume. Each method converts only a success into domain
 * models and passes every error variant through unchanged. Only a successful completeDeviceBinding
 * writes to the device key store.
 */
package com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.data

import com.dranotix.authenticationsdk.AuthSource
import com.dranotix.authenticationsdk.internal.di.koin.AuthSdkKoinContext
import com.dranotix.authenticationsdk.internal.modernaccounts.domain.HeadersBuilder
import com.dranotix.authenticationsdk.internal.newarchitecture.base.BaseResult
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain.result.DeviceBindingError
import com.dranotix.authenticationsdk.internal.newarchitecture.base.isSuccess
import com.dranotix.authenticationsdk.internal.newarchitecture.base.toSuccessResult
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.data.data.request.CompleteDeviceBindingRequest
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.data.data.request.StartDeviceBindingRequest
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.data.data.response.CompleteDeviceBindingResponse
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.data.local.DbStoredDeviceKeyData
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.data.local.SafetixAttestationRemoteDataSource
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.data.local.SafetixDeviceBindingLocalDataSource
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.data.local.SafetixDeviceKeyLocalDataSource
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.data.remote.SafetixDeviceBindingRemoteDataSource
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain.SafetixDeviceBindingRepository
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain.model.AttestedDeviceKey
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain.model.DeviceKey
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain.model.SignedDeviceKey
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain.model.StartDeviceBindingInfo
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.local.keystore.model.DbDeviceKey
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.local.keystore.signature.SignatureAlgorithm
import com.dranotix.authenticationsdk.internal.newarchitecture.util.fromBase64Url
import com.dranotix.authenticationsdk.internal.newarchitecture.util.sha256
import com.dranotix.authenticationsdk.internal.newarchitecture.util.toBase64Url
import org.koin.core.parameter.parametersOf

internal class SafetixDeviceBindingRepositoryImpl(
    private val bindingRemoteDataSource: SafetixDeviceBindingRemoteDataSource,
    private val bindingLocalDataSource: SafetixDeviceBindingLocalDataSource,
    private val attestationRemoteDataSource: SafetixAttestationRemoteDataSource,
    private val deviceKeyLocalDataSource: SafetixDeviceKeyLocalDataSource
) : SafetixDeviceBindingRepository {
    /**
     * Requests binding options from the server and reduces them to the decoded challenge plus the
     * algorithm id of the first offered credential parameter.
     */
    override suspend fun startDeviceBinding(
        authToken: String,
        appId: String,
        appName: String,
        apiKey: String,
        source: AuthSource
    ): BaseResult<StartDeviceBindingInfo, DeviceBindingError> {
        // The HeadersBuilder is resolved from the SDK's Koin context on each call, with appId,
        // apiKey and appName as parameters, so the headers reflect this call's app values.
        val koin = AuthSdkKoinContext.koin
        val headers = koin.get<HeadersBuilder> { parametersOf(appId, apiKey, appName) }
            .build(source.name, "")
        // The built headers are mutated in place, so build must return a mutable map; these two
        // entries are set after build and take precedence over any same-named entries it produced.
        headers["Access-Token-Host"] = authToken
        headers["x-tmx-app-id"] = appId
        val request = StartDeviceBindingRequest(appId = appId)
        return bindingRemoteDataSource.startDeviceBinding(headers, request).let { result ->
            when (result) {
                is BaseResult.Success -> {
                    // fromBase64Url yields null for an undecodable challenge, which leads to the
                    // GenericError branch below.
                    val challenge = result.value.options.challenge.fromBase64Url()
                    // Only the first entry of pubKeyCredParams is considered; an empty list gives
                    // a null algorithm.
                    val algorithm = result.value.options.pubKeyCredParams.firstOrNull()?.alg
                    // A missing challenge or algorithm produces a GenericError carrying no detail.
                    return if ((challenge != null) && (algorithm != null)) {
                        StartDeviceBindingInfo(challenge, algorithm).toSuccessResult()
                    } else {
                        BaseResult.GenericError()
                    }
                }
                is BaseResult.SpecificError -> result
                is BaseResult.GenericError -> result
                is BaseResult.NetworkError -> result
            }
        }
    }

    /**
     * Maps the COSE algorithm id to a SignatureAlgorithm, fetches an attestation token for the
     * challenge, then has the local source create a key; a failure at any stage is returned as is
     * and skips the later stages.
     */
    override suspend fun createDeviceKey(
        challenge: ByteArray,
        algorithmId: Int,
        eventId: String
    ): BaseResult<AttestedDeviceKey, DeviceBindingError> = SignatureAlgorithm.fromCoseAlgorithmIdentifier(algorithmId).let { algorithmResult ->
        when (algorithmResult) {
            is BaseResult.Success -> {
                // The attestation token is requested for the base64url form of the raw server
                // challenge, while the local key creation receives the raw challenge bytes.
                attestationRemoteDataSource.getToken(challenge.toBase64Url())
                    .let { attestationResult ->
                        when (attestationResult) {
                            is BaseResult.Success -> bindingLocalDataSource.createDeviceKey(challenge, algorithmResult.value, attestationResult.value)
                            is BaseResult.SpecificError -> attestationResult
                            is BaseResult.GenericError -> attestationResult
                            is BaseResult.NetworkError -> attestationResult
                        }
                    }.let { result ->
                        when (result) {
                            is BaseResult.Success -> {
                                // The local result pairs the stored key with its attestation data;
                                // only the key id and algorithm are carried into the domain
                                // DeviceKey.
                                val (dbKey, data) = result.value
                                AttestedDeviceKey(DeviceKey(dbKey.deviceKeyId, dbKey.signatureAlgorithm), data)
                                    .toSuccessResult()
                            }
                            is BaseResult.SpecificError -> result
                            is BaseResult.GenericError -> result
                            is BaseResult.NetworkError -> result
                        }
                    }
            }
            is BaseResult.SpecificError -> algorithmResult
            is BaseResult.GenericError -> algorithmResult
            is BaseResult.NetworkError -> algorithmResult
        }
    }

    /**
     * Builds a challenge by SHA-256 hashing the UTF-8 bytes of eventId directly followed by
     * accessToken, base64url-encodes the 32-byte digest, and uses it to fetch an attestation
     * token. With no separator, eventId "ab" with token "c" hashes the same input as "a" with
     * "bc". On success the token string's bytes become the attestation of the existing key.
     */
    override suspend fun attestDeviceKey(key: DeviceKey, eventId: String, accessToken: String): BaseResult<AttestedDeviceKey, DeviceBindingError> =
        "$eventId$accessToken".toByteArray().sha256().run { toBase64Url() }.let { challenge ->
            attestationRemoteDataSource.getToken(challenge).let { result ->
                return when (result) {
                    is BaseResult.Success -> AttestedDeviceKey(key, result.value.toByteArray())
                        .toSuccessResult()
                    is BaseResult.NetworkError -> result
                    is BaseResult.SpecificError -> result
                    is BaseResult.GenericError -> result
                }
            }
        }

    /**
     * Not suspending: rebuilds the local key reference from the domain key and signs the
     * attestation bytes with it.
     */
    override fun signDeviceKey(attestedKey: AttestedDeviceKey): BaseResult<SignedDeviceKey, DeviceBindingError> =
        bindingLocalDataSource.sign(
            DbDeviceKey(attestedKey.key.deviceKeyId, attestedKey.key.signatureAlgorithm),
            attestedKey.attestation
        ).let { result ->
            return when (result) {
                is BaseResult.Success -> {
                    // The signed result keeps the original attested key alongside the signature,
                    // signed data and format the local source reported.
                    SignedDeviceKey(result.value.signature, result.value.signedData, attestedKey, result.value.format)
                        .toSuccessResult()
                }
                is BaseResult.SpecificError -> result
                is BaseResult.GenericError -> result
                is BaseResult.NetworkError -> result
            }
        }

    /**
     * Headers are built the same way as in startDeviceBinding, with the same two entries
     * overriding the builder's output.
     */
    override suspend fun completeDeviceBinding(
        authToken: String,
        attestedKey: AttestedDeviceKey,
        appId: String,
        appName: String,
        apiKey: String,
        source: AuthSource
    ): BaseResult<CompleteDeviceBindingResponse, DeviceBindingError> {
        val koin = AuthSdkKoinContext.koin
        val headers = koin.get<HeadersBuilder> { parametersOf(appId, apiKey, appName) }
            .build(source.name, "")
            .apply {
                this["Access-Token-Host"] = authToken
                this["x-tmx-app-id"] = appId
            }
        // The key id and attestation are both sent base64url-encoded.
        val request = CompleteDeviceBindingRequest(attestedKey.key.deviceKeyId.toBase64Url(), attestedKey.attestation.toBase64Url())

        // The remote result is returned unchanged; also only adds a side effect.
        return bindingRemoteDataSource.completeDeviceBinding(headers, request).also { result ->
            if (result.isSuccess())
                // Key data is recorded as Exists only after the server confirms, so a failed
                // completion leaves the store untouched.
                deviceKeyLocalDataSource.storeDeviceKeyData(
                    DbStoredDeviceKeyData.Exists(DbDeviceKey(attestedKey.key.deviceKeyId, attestedKey.key.signatureAlgorithm))
                )
        }
    }
}
