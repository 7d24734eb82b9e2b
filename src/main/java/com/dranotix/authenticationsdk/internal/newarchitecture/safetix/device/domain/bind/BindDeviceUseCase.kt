/*
 * Runs device binding as one chain of steps: it starts binding on the server, creates a device key
 * from the returned challenge and algorithm id, completes binding with that key, then attests the
 * key and signs the device with the attested result. Every step yields a BaseResult. An error
 * result of any kind is returned unchanged and ends the chain, so each step runs only after the
 * one before it succeeded. Success values are cast to the model type the next step expects.
 */
package com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain.bind

import com.dranotix.authenticationsdk.AuthSource
import com.dranotix.authenticationsdk.internal.newarchitecture.base.BaseResult
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain.SafetixDeviceBindingRepository
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain.attest.AttestDeviceKeyUseCase
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain.bind.complete.CompleteDeviceBindingUseCase
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain.bind.start.StartDeviceBindingUseCase
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain.model.AttestedDeviceKey
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain.model.StartDeviceBindingInfo
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain.sign.SignDeviceUseCase

/**
 * A use case that runs the whole device binding flow in one call
 */
internal class BindDeviceUseCase(private val startDeviceBindingUseCase: StartDeviceBindingUseCase,
                                 private val deviceBindingRepository: SafetixDeviceBindingRepository,
                                 private val completeDeviceBindingUseCase: CompleteDeviceBindingUseCase,
                                 private val signDeviceUseCase: SignDeviceUseCase,
                                 private val attestDeviceKeyUseCase: AttestDeviceKeyUseCase) {

    /**
     * On full success this returns whatever SignDeviceUseCase returns. Otherwise it returns the
     * SpecificError, GenericError or NetworkError of the first step that failed.
     */
    suspend operator fun invoke(authToken: String,
                                appId: String,
                                eventId: String,
                                appName: String,
                                apiKey: String,
                                source: AuthSource): BaseResult<*, *> {
        // Uses appId, appName, apiKey and source, but not eventId, which is only needed from the
        // key creation step on.
        val result = startDeviceBindingUseCase.invoke(authToken, appId, appName, apiKey, source)

        // The when covers all four BaseResult cases and each error branch returns early, so
        // startBindingInfo is only set on success. A success value that is not a
        // StartDeviceBindingInfo makes the cast throw.
        val startBindingInfo = when (result) {
            is BaseResult.Success -> {
                result.value as StartDeviceBindingInfo
            }
            is BaseResult.SpecificError -> {
                return result
            }
            is BaseResult.GenericError -> {
                return result
            }
            is BaseResult.NetworkError -> {
                return result
            }
        }

        // The challenge and algorithm id come from the start response, so key creation cannot move
        // ahead of the start step.
        val deviceKeyResult = deviceBindingRepository.createDeviceKey(
                startBindingInfo.challenge, startBindingInfo.algorithmId, eventId)

        // The key made here is used twice further down: the whole object is sent to the completion
        // step, and its key field is sent to attestation.
        val deviceKey = when (deviceKeyResult) {
            is BaseResult.Success -> {
                deviceKeyResult.value as AttestedDeviceKey
            }
            is BaseResult.SpecificError -> {
                return deviceKeyResult
            }
            is BaseResult.GenericError -> {
                return deviceKeyResult
            }
            is BaseResult.NetworkError -> {
                return deviceKeyResult
            }
        }

        // A success here carries no value that the chain uses. The step only has to succeed before
        // attestation may run.
        when (val completeDeviceBindResult = completeDeviceBindingUseCase.invoke(authToken, deviceKey,
                appId,
                appName,
                apiKey,
                source)) {
            is BaseResult.Success -> {
                //continue
            }
            is BaseResult.SpecificError -> {
                return completeDeviceBindResult
            }
            is BaseResult.GenericError -> {
                return completeDeviceBindResult
            }
            is BaseResult.NetworkError -> {
                return completeDeviceBindResult
            }
        }


        // Attestation gets the raw key, the event id and the token. Its own returned
        // AttestedDeviceKey, not the one from createDeviceKey, is what gets signed.
        return when (val attestDeviceResult = attestDeviceKeyUseCase.invoke(deviceKey.key, eventId, authToken)) {
            is BaseResult.Success -> {
                // Signing is the last step, so its result, success or failure, becomes the result
                // of the whole call.
                signDeviceUseCase.invoke(attestDeviceResult.value as AttestedDeviceKey)
            }
            is BaseResult.SpecificError -> {
                attestDeviceResult
            }
            is BaseResult.GenericError -> {
                attestDeviceResult
            }
            is BaseResult.NetworkError -> {
                attestDeviceResult
            }
        }
    }
}
