/*
 * Connects device-key storage with the device-binding domain. It reads the locally stored key
 * record and maps it to domain types, and it maps domain records back into storage form. When a
 * key must be recovered, it builds request headers through the Koin-provided HeadersBuilder and
 * fetches the account's device keys from the server. It then picks the first key whose private key
 * exists on this device and stores either that key or an empty-after-recovery marker, so later
 * reads show the outcome. Errors from the data sources are returned unchanged.
 */
package com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.data

import com.dranotix.authenticationsdk.AuthSource
import com.dranotix.authenticationsdk.internal.di.koin.AuthSdkKoinContext
import com.dranotix.authenticationsdk.internal.modernaccounts.domain.HeadersBuilder
import com.dranotix.authenticationsdk.internal.newarchitecture.base.BaseResult
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain.result.DeviceBindingError
import com.dranotix.authenticationsdk.internal.newarchitecture.base.isSuccess
import com.dranotix.authenticationsdk.internal.newarchitecture.base.toSuccessResult
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.data.local.DbStoredDeviceKeyData
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.data.local.SafetixDeviceBindingLocalDataSource
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.data.local.SafetixDeviceKeyLocalDataSource
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.data.remote.SafetixDeviceBindingRemoteDataSource
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain.SafetixDeviceKeyRepository
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain.model.DeviceKey
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain.model.StoredDeviceKeyData
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.local.keystore.model.DbDeviceKey
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.local.keystore.signature.SignatureAlgorithm
import com.dranotix.authenticationsdk.internal.newarchitecture.util.fromBase64Url
import org.koin.core.parameter.parametersOf

internal class SafetixDeviceKeyRepositoryImpl(
    private val deviceKeyLocalDataSource: SafetixDeviceKeyLocalDataSource,
    private val deviceBindingRemoteDataSource: SafetixDeviceBindingRemoteDataSource,
    private val deviceBindingLocalDataSource: SafetixDeviceBindingLocalDataSource,
) : SafetixDeviceKeyRepository {

    /**
     * A null value from storage stays null, meaning no record was ever written; that is distinct
     * from EmptyAfterRecoveryAttempt, which records a recovery that found nothing usable.
     */
    override suspend fun getStoredDeviceKeyData(): BaseResult<StoredDeviceKeyData?, DeviceBindingError> {
        return when (val result = deviceKeyLocalDataSource.getDeviceKeyData()) {
            is BaseResult.Success -> {
                BaseResult.Success(
                    when (val keyData = result.value) {
                        DbStoredDeviceKeyData.EmptyAfterRecoveryAttempt -> {
                            StoredDeviceKeyData.EmptyAfterRecoveryAttempt
                        }
                        is DbStoredDeviceKeyData.Exists -> {
                            StoredDeviceKeyData.Exists(keyData.dbDeviceKey.toDeviceKey())
                        }
                        null -> {
                            null
                        }
                    }
                )
            }
            is BaseResult.GenericError -> result
            is BaseResult.NetworkError -> result
            is BaseResult.SpecificError -> result
        }
    }

    override suspend fun recoverValidDeviceKey(
        authToken: String,
        appId: String,
        appName: String,
        apiKey: String,
        source: AuthSource,
    ): BaseResult<DeviceKey?, DeviceBindingError> {
        // A new HeadersBuilder is resolved from Koin on every call, with appId, apiKey and appName
        // passed as parameters in that order; the source's enum name is the first argument to
        // build.
        val headers = AuthSdkKoinContext.koin.get<HeadersBuilder> {
            parametersOf(
                appId,
                apiKey,
                appName,
            )
        }.build(source.name, "")
        // The auth token travels as a header of the device keys request
        headers.put("Access-Token-Host", authToken)
        return when (
            val result = deviceBindingRemoteDataSource.getDeviceKeys(headers)
        ) {
            is BaseResult.Success -> {
                // A server key matches only when its id decodes from base64url and the binding
                // store reports a private key for those bytes. Ids that fail to decode are
                // skipped, and when several keys match, the first in server order wins.
                val keyResponse = result.value.keys.firstOrNull {
                    it.deviceKeyId.fromBase64Url()?.let { data ->
                        deviceBindingLocalDataSource.doesPrivateKeyExist(data)
                    } == true
                }
                val deviceKey: DeviceKey? = if (keyResponse != null) {
                    // When the matching key has no pubKeyCredParams, the result is null and
                    // nothing is written, so any record already stored stays as it was.
                    if (keyResponse.pubKeyCredParams != null) {
                        val data = keyResponse.deviceKeyId.fromBase64Url()
                        val algo = SignatureAlgorithm.fromCoseAlgorithmIdentifier(keyResponse.pubKeyCredParams!!.alg)
                        // Both the decoded id and a supported COSE algorithm are required. If
                        // either fails, the empty marker is stored and null is returned, the same
                        // as when no key matched.
                        if (data != null && algo.isSuccess()) {
                            DbDeviceKey(
                                deviceKeyId = data,
                                signatureAlgorithm = (algo as BaseResult.Success<*>).value as SignatureAlgorithm,
                            ).apply {
                                // apply stores the record before toDeviceKey runs, so the
                                // persisted key and the returned key come from the same
                                // DbDeviceKey.
                                deviceKeyLocalDataSource.storeDeviceKeyData(DbStoredDeviceKeyData.Exists(this))
                            }.toDeviceKey()
                        } else {
                            deviceKeyLocalDataSource.storeDeviceKeyData(DbStoredDeviceKeyData.EmptyAfterRecoveryAttempt)
                            null
                        }
                    } else {
                        null
                    }
                } else {
                    // No server key has a private key on this device. Storing the marker makes
                    // getStoredDeviceKeyData return EmptyAfterRecoveryAttempt afterwards instead
                    // of null.
                    deviceKeyLocalDataSource.storeDeviceKeyData(DbStoredDeviceKeyData.EmptyAfterRecoveryAttempt)
                    null
                }
                deviceKey.toSuccessResult()
            }
            is BaseResult.GenericError -> result
            is BaseResult.NetworkError -> result
            is BaseResult.SpecificError -> result
        }
    }

    /**
     * Does the reverse of the mapping in getStoredDeviceKeyData. It takes no null case, so it
     * cannot clear the stored record; it only replaces it with the empty marker or with a key.
     */
    override suspend fun storeDeviceKeyData(data: StoredDeviceKeyData) {
        val storeDeviceKeyData = when (data) {
            StoredDeviceKeyData.EmptyAfterRecoveryAttempt -> DbStoredDeviceKeyData.EmptyAfterRecoveryAttempt
            is StoredDeviceKeyData.Exists -> DbStoredDeviceKeyData.Exists(
                dbDeviceKey = DbDeviceKey.fromDeviceKey(data.key)
            )
        }
        deviceKeyLocalDataSource.storeDeviceKeyData(
            data = storeDeviceKeyData
        )
    }
}
