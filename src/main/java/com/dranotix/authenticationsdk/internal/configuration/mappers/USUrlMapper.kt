/*
 * Maps a deployment environment to a full US base URL by joining a host with a path constant from
 * UrlMapper; unlike the UK mapping, Staging, Development and Test go to the staging host.
 */
package com.dranotix.authenticationsdk.internal.configuration.mappers

import com.dranotix.authenticationsdk.TMXDeploymentEnvironment

internal class USUrlMapper {

    companion object {
        private const val US_PROD_HOST = "https://app.us-host.example/"
        private const val US_STAGING_HOST = "https://gateway-test.example/"
    }

    private fun getProductionUrl() = US_PROD_HOST + UrlMapper.PROD_PATH

    private fun getStagingUrl() = US_STAGING_HOST + UrlMapper.PROD_PATH

    private fun getStagingK8sUrl() = US_STAGING_HOST + UrlMapper.STAGING_PATH

    /**
     * Preproduction stays on the production host and only swaps in the preprod path.
     */
    private fun getPreprodUrl() = US_PROD_HOST + UrlMapper.PREPROD_PATH

    private fun getDevelopmentUrl() = US_STAGING_HOST + UrlMapper.PREPROD_PATH

    internal fun toUrl(environment: TMXDeploymentEnvironment) = when (environment) {
        TMXDeploymentEnvironment.Production -> getProductionUrl()
        TMXDeploymentEnvironment.Staging -> getStagingUrl()
        TMXDeploymentEnvironment.StagingK8s -> getStagingK8sUrl()
        TMXDeploymentEnvironment.Preproduction -> getPreprodUrl()
        TMXDeploymentEnvironment.Development -> getDevelopmentUrl()
        TMXDeploymentEnvironment.Test -> getDevelopmentUrl()
    }
}
