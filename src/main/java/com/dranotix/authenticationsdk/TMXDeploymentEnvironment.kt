/*
 * Parcelable singletons, one per deployment. As data objects, each compares equal only to itself
 * and prints its own name, and the sealed parent keeps a when over them exhaustive.
 */
package com.dranotix.authenticationsdk

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The backend deployment the SDK talks to; each value selects the hosts of the URL mappers.
 */
sealed class TMXDeploymentEnvironment : Parcelable {
    @Parcelize
    data object Production : TMXDeploymentEnvironment()

    @Parcelize
    data object Preproduction : TMXDeploymentEnvironment()

    @Parcelize
    data object Staging : TMXDeploymentEnvironment()

    @Parcelize
    data object StagingK8s : TMXDeploymentEnvironment()

    @Parcelize
    data object Development : TMXDeploymentEnvironment()

    @Parcelize
    data object Test : TMXDeploymentEnvironment()
}
