/*
 * Maps a deployment environment to the host name used for the MFA web pages.
 */
package com.dranotix.authenticationsdk.internal.mfa.domain

import com.dranotix.authenticationsdk.TMXDeploymentEnvironment

internal class WebHostResolver {
    fun getWebHost(environment: TMXDeploymentEnvironment): String {
        // Branches are checked in order; Development and Test share the QA host, and any
        // environment not listed throws instead of getting a default host.
        return when {
            environment == TMXDeploymentEnvironment.Production -> "auth.example"
            // Staging environments share the production host
            environment == TMXDeploymentEnvironment.Staging || environment == TMXDeploymentEnvironment.StagingK8s -> "auth.example"
            environment == TMXDeploymentEnvironment.Preproduction -> "auth.preprod.example"
            environment == TMXDeploymentEnvironment.Development || environment == TMXDeploymentEnvironment.Test -> "auth-qa.nonprod.example"
            else -> throw NoWhenBranchMatchedException()
        }
    }
}
