/*
 * Maps a deployment environment to a full UK base URL by joining one of two hosts with a path
 * constant from UrlMapper; both parts end in a slash, so the result does too.
 */
package com.dranotix.authenticationsdk.internal.configuration.mappers

import com.dranotix.authenticationsdk.TMXDeploymentEnvironment

internal class UKUrlMapper {

    companion object {
        private const val UK_HOST = "https://app.uk-host.example/"
        private const val UK_STAGING_HOST = "https://gateway-test.example/"
    }

    private fun getProductionUrl() = UK_HOST + UrlMapper.PROD_PATH

    private fun getStagingK8sUrl() = UK_STAGING_HOST + UrlMapper.STAGING_PATH

    private fun getPreprodUrl() = UK_HOST + UrlMapper.PREPROD_PATH

    internal fun toUrl(environment: TMXDeploymentEnvironment) = when (environment) {
        TMXDeploymentEnvironment.Production -> getProductionUrl()
        TMXDeploymentEnvironment.Staging -> getProductionUrl()
        TMXDeploymentEnvironment.StagingK8s -> getStagingK8sUrl()
        TMXDeploymentEnvironment.Preproduction -> getPreprodUrl()
        // Development and Test share the preprod URL on the production host, not the staging one.
        TMXDeploymentEnvironment.Development -> getPreprodUrl()
        TMXDeploymentEnvironment.Test -> getPreprodUrl()
    }
}
