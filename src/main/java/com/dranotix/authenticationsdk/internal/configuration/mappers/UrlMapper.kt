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

        /**
         * Base URL setting: when set (system property "authsdk.host", e.g. a stand-in server on
         * this machine such as "http://127.0.0.1:8080/"), it takes the place of the region's host.
         */
        @Volatile
        internal var hostOverride: String? = System.getProperty("authsdk.host")
    }

    internal fun toUrl(environment: TMXDeploymentEnvironment,
                       region: TMXDeploymentRegion): String {
        // The when is exhaustive over regions, so adding a region fails compilation until a mapper
        // is wired in here.
        val url = when (region) {
            TMXDeploymentRegion.UK -> UKUrlMapper().toUrl(environment)
            TMXDeploymentRegion.US -> USUrlMapper().toUrl(environment)
        }
        return hostOverride?.let { it + url.substringAfter("://").substringAfter("/") } ?: url
    }
}
