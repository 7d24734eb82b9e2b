/*
 * Decides how to bring this device to a bound state from whatever device-key data the repository
 * holds. The stored data picks the path: an existing key is attested and then signed, a null value
 * starts a key recovery, and an empty-after-recovery marker goes straight to binding. A recovered
 * key is attested and signed, while a recovery that succeeds with no key falls through to binding.
 * Every error from the repository, recovery or attestation is returned unchanged, so later steps
 * never run after a failure.
 */
package com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain.devicebindingrequired

import com.dranotix.authenticationsdk.AuthSource
import com.dranotix.authenticationsdk.internal.newarchitecture.base.BaseResult
import com.dranotix.authenticationsdk.internal.newarchitecture.base.BaseResult.GenericError
import com.dranotix.authenticationsdk.internal.newarchitecture.base.BaseResult.NetworkError
import com.dranotix.authenticationsdk.internal.newarchitecture.base.BaseResult.SpecificError
import com.dranotix.authenticationsdk.internal.newarchitecture.base.BaseResult.Success
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain.SafetixDeviceKeyRepository
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain.attest.AttestDeviceKeyUseCase
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain.bind.BindDeviceUseCase
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain.model.DeviceKey
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain.model.StoredDeviceKeyData
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain.recoverdevicekey.RecoverDeviceKeyUseCase
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain.sign.SignDeviceUseCase

/**
 * Makes sure the device is bound: a stored key is attested and signed, a missing key is
 * recovered first, and the device is bound anew when no key can be used.
 */
internal class DeviceBindingRequiredUseCase(
        private val deviceKeyRepository: SafetixDeviceKeyRepository,
        private val recoverDeviceKeyUseCase: RecoverDeviceKeyUseCase,
        private val attestDeviceKeyUseCase: AttestDeviceKeyUseCase,
        private val signDeviceUseCase: SignDeviceUseCase,
        private val bindDeviceUseCase: BindDeviceUseCase
) {

  /**
   * Attests the key first and passes only the successful attestation value to signing. An
   * attestation error is returned as is, so signing is skipped.
   */
  private suspend fun DeviceKey.signAndAttest(eventId: String,
      accessToken: String): BaseResult<*, *> {
    val result = attestDeviceKeyUseCase(this, eventId, accessToken)
    return when (result) {
      is Success -> signDeviceUseCase(result.value)
      is SpecificError -> result
      is GenericError -> result
      is NetworkError -> result
    }
  }

  /**
   * The result is whatever the last step returned, whether binding, signing or an error. Its value
   * types are left open, which is why the return type is star-projected.
   */
  suspend operator fun invoke(eventId: String,
      authToken: String,
      appId: String,
      appName: String,
      apiKey: String,
      source: AuthSource): BaseResult<*, *> {

    // Reading the stored data comes before anything else. Only a Success continues; each error
    // kind is passed back to the caller.
    when (val getDataResult = deviceKeyRepository.getStoredDeviceKeyData()) {
      is Success -> {
        when (val data = getDataResult.value) {
          // This marker sends control straight to binding without another recovery call.
          StoredDeviceKeyData.EmptyAfterRecoveryAttempt -> {
            // Binding takes eventId as its third argument, while recovery takes no eventId at all.
            return bindDeviceUseCase(authToken,
                appId,
                eventId,
                appName,
                apiKey,
                source)

          }
          is StoredDeviceKeyData.Exists -> {
            // A stored key skips recovery and binding and goes straight to attestation and
            // signing.
            return data.key.signAndAttest(eventId, authToken)
          }
          // Null is the only case that calls recovery.
          null -> {
            val recoveryResult = recoverDeviceKeyUseCase(authToken,
                appId,
                appName,
                apiKey,
                source)
            return when (recoveryResult) {
              is Success -> {
                // The return inside let leaves invoke at once, so binding runs only when the
                // recovered value is null.
                recoveryResult.value?.let {
                  return it.signAndAttest(eventId, authToken)
                }
                // Recovery succeeded but produced no key, so the device is bound from scratch.
                return bindDeviceUseCase(authToken,
                    appId,
                    eventId,
                    appName,
                    apiKey,
                    source)
              }
              is SpecificError -> recoveryResult
              is GenericError -> recoveryResult
              is NetworkError -> recoveryResult
            }
          }
        }
      }
      is SpecificError -> return getDataResult
      is GenericError -> return getDataResult
      is NetworkError -> return getDataResult
    }
  }

}
