package com.dranotix.authenticationsdk.internal.configuration.data


import logging.TraceLoggerHolder

import retrofit2.Retrofit

internal class ApigeeConfigurationRepository(private val retrofit: Retrofit) : ConfigurationRepository {

    // Any failure while fetching is logged and reported as a null response.
    override suspend fun fetchConfiguration(apigeePath: String, apiKey: String): ApigeeService.ApigeeResponse? = try {
        // A new service proxy is created on every call; the Retrofit instance is shared.
        val service = retrofit.create(ApigeeService::class.java)
        service.getApigeeKeys(apigeePath, apiKey)
    } catch (e: Exception) {
        // The exception itself is not passed to the logger, so callers only see a null result.
        TraceLoggerHolder.logError()
        null
    }
}
