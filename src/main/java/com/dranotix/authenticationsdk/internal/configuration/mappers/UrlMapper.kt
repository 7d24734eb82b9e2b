package com.dranotix.authenticationsdk.internal.configuration.mappers

import com.dranotix.authenticationsdk.TMXDeploymentEnvironment
import com.dranotix.authenticationsdk.TMXDeploymentRegion

internal class UrlMapper {

    companion object {
        /**
         * Each path ends with "/" and hosts also end with "/", so plain concatenation yields host
         * + path with one separator.
         */
        const val PROD_PATH = "tmx-prod/v1/"
        const val STAGING_PATH = "tmx-staging/v1/"
        const val PREPROD_PATH = "tmx-preprod/v1/"
    }

    internal fun toUrl(environment: TMXDeploymentEnvironment,
                       region: TMXDeploymentRegion): String {
        // The when is exhaustive over regions, so adding a region fails compilation until a mapper
        // is wired in here.
        return when (region) {
            TMXDeploymentRegion.UK -> UKUrlMapper().toUrl(environment)
            TMXDeploymentRegion.US -> USUrlMapper().toUrl(environment)
        }
    }
}
