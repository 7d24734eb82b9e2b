/*
 * Declares the server calls of device binding: listing device keys, and starting and completing a
 * binding. Each call takes caller-supplied headers and returns either a typed response or a
 * DeviceBindingError.
 */
package com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.data.remote

import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.data.data.request.CompleteDeviceBindingRequest
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.data.data.request.StartDeviceBindingRequest
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.data.data.response.CompleteDeviceBindingResponse
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.data.data.response.GetDeviceKeysResponse
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.data.data.response.StartDeviceBindingResponse

import com.dranotix.authenticationsdk.internal.newarchitecture.base.BaseResult
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain.result.DeviceBindingError

internal interface SafetixDeviceBindingRemoteDataSource {
    /**
     * Needs only headers, with no request body, unlike the two binding calls below.
     */
    suspend fun getDeviceKeys(headers: Map<String, String>): BaseResult<GetDeviceKeysResponse, DeviceBindingError>
    /**
     * Takes a StartDeviceBindingRequest, a different body type from the one completeDeviceBinding
     * takes.
     */
    suspend fun startDeviceBinding(
        headers: Map<String, String>,
        request: StartDeviceBindingRequest
    ): BaseResult<StartDeviceBindingResponse, DeviceBindingError>

    /**
     * Its CompleteDeviceBindingResponse is returned unchanged by the domain repository's
     * completeDeviceBinding.
     */
    suspend fun completeDeviceBinding(
        headers: Map<String, String>,
        request: CompleteDeviceBindingRequest
    ): BaseResult<CompleteDeviceBindingResponse, DeviceBindingError>

}
