/*
 * Loads the remote client configuration on a dispatcher that defaults to IO: it builds a request
 * path from environment and region, queries the repository with the API key, and maps any response
 * into a TMApigeeConfig.
 */
package com.dranotix.authenticationsdk.internal.configuration.domain

import com.dranotix.authenticationsdk.TMApigeeConfig
import com.dranotix.authenticationsdk.TMXDeploymentEnvironment
import com.dranotix.authenticationsdk.TMXDeploymentRegion
import com.dranotix.authenticationsdk.internal.configuration.data.ConfigurationRepository
import com.dranotix.authenticationsdk.internal.configuration.mappers.ApigeePathBuilder
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class ClientConfigurationFetcher(
    private val apiKey: String,
    private val environment: TMXDeploymentEnvironment,
    private val region: TMXDeploymentRegion,
    private val configurationRepository: ConfigurationRepository,
    private val apigeePathBuilder: ApigeePathBuilder,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO
) {

    internal suspend fun fetchConfiguration(): TMApigeeConfig? = withContext(dispatcher) {
        val path = apigeePathBuilder.build(environment, region)
        val response = configurationRepository.fetchConfiguration(path, apiKey)
        // A null repository response yields null without calling the mapper, and BuilderDelegate
        // treats that as a failed build.
        return@withContext response?.let { TMApigeeConfig.fromApigeeResponse(it) }
    }
}
