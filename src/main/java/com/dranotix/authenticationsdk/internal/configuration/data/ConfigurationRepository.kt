package com.dranotix.authenticationsdk.internal.configuration.data

/**
 * A null result means the configuration could not be fetched; implementations report failure this
 * way instead of throwing.
 */
internal interface ConfigurationRepository {
    /**
     * Fetch configuration from Apigee.
     *
     * @return ApigeeResponse
     */
    suspend fun fetchConfiguration(apigeePath: String, apiKey: String): ApigeeService.ApigeeResponse?
}
