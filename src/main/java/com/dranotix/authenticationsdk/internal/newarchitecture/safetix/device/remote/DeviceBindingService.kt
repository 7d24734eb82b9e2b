/*
 * Declares the three device-binding HTTP endpoints for Retrofit, and the data layer reaches them
 * through SafetixDeviceBindingRemoteDataSource. Each is a suspend function returning BaseResult
 * with DeviceBindingError, the form DeviceBindingResultCallAdapterFactory adapts. Paths are
 * relative, so they resolve under the Retrofit base URL, which must end with a slash.
 */
package com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.remote

import com.dranotix.authenticationsdk.internal.newarchitecture.base.BaseResult
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.data.data.request.CompleteDeviceBindingRequest
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.data.data.request.StartDeviceBindingRequest
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.data.data.response.CompleteDeviceBindingResponse
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.data.data.response.GetDeviceKeysResponse
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.data.data.response.StartDeviceBindingResponse
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain.result.DeviceBindingError
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.data.remote.SafetixDeviceBindingRemoteDataSource

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.POST

internal interface DeviceBindingService : SafetixDeviceBindingRemoteDataSource {
    /**
     * Headers come from the caller on every request through HeaderMap, so none are fixed here.
     */
    @POST("binding/attest/start")
    override suspend fun startDeviceBinding(
        @HeaderMap headers: Map<String, String>,
        @Body request: StartDeviceBindingRequest
    ): BaseResult<StartDeviceBindingResponse, DeviceBindingError>

    /**
     * Like the start call, this posts its request body with per-call headers and yields the
     * decoded response or an error.
     */
    @POST("binding/attest/complete")
    override suspend fun completeDeviceBinding(
        @HeaderMap headers: Map<String, String>,
        @Body request: CompleteDeviceBindingRequest
    ): BaseResult<CompleteDeviceBindingResponse, DeviceBindingError>

    /**
     * A GET with no body, where only the header map varies from call to call.
     */
    @GET("binding/attest/keys")
    override suspend fun getDeviceKeys(@HeaderMap headers: Map<String, String>): BaseResult<GetDeviceKeysResponse, DeviceBindingError>
}
