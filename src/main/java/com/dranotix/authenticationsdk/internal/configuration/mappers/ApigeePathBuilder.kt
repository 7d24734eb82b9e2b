/*
 * Picks the key path for a deployment: only the UK region in Preproduction gets
 * "/presence-sdk-preprod/keys", and every other region and environment pair falls back to
 * "/presence-sdk/keys".
 */
package com.dranotix.authenticationsdk.internal.configuration.mappers

import com.dranotix.authenticationsdk.TMXDeploymentEnvironment
import com.dranotix.authenticationsdk.TMXDeploymentRegion

internal class ApigeePathBuilder {

    fun build(environment: TMXDeploymentEnvironment, region: TMXDeploymentRegion): String {
        return when (region) {
            TMXDeploymentRegion.UK -> when (environment) {
                TMXDeploymentEnvironment.Preproduction -> "/presence-sdk-preprod/keys"
                else -> "/presence-sdk/keys"
            }
            else -> "/presence-sdk/keys"
        }
    }
}
