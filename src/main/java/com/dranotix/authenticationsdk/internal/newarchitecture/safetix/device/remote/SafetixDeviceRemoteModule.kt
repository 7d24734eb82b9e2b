/*
 * Wires the device binding HTTP client. retrofitBuilder resolves a base URL from the deployment
 * environment and region and attaches JSON and result adapters.
 * safetixDeviceBindingRemoteDataSource then turns that builder into a DeviceBindingService, so the
 * builder must come from retrofitBuilder first.
 */
package com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.remote

import com.squareup.moshi.Moshi
import com.dranotix.authenticationsdk.TMXDeploymentEnvironment
import com.dranotix.authenticationsdk.TMXDeploymentRegion
import com.dranotix.authenticationsdk.internal.configuration.mappers.UrlMapper
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.data.remote.SafetixDeviceBindingRemoteDataSource

import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory

import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

internal class SafetixDeviceRemoteModule {

    fun retrofitBuilder(
        environment: TMXDeploymentEnvironment,
        region: TMXDeploymentRegion
    ): Retrofit.Builder {
        val baseUrl =
            UrlMapper().toUrl(
                environment = environment,
                region = region
            )
        // The builder is returned unbuilt, so a caller can still add settings before
        // safetixDeviceBindingRemoteDataSource calls build.
        return Retrofit.Builder()
            .baseUrl(baseUrl)
            .addConverterFactory(
                MoshiConverterFactory.create(
                    Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
                )
            )
            .addCallAdapterFactory(DeviceBindingResultCallAdapterFactory())
    }

    fun safetixDeviceBindingRemoteDataSource(
        retrofitBuilder: Retrofit.Builder
    ): SafetixDeviceBindingRemoteDataSource =
        retrofitBuilder.build().create(DeviceBindingService::class.java)
}
