/*
 * Parcelable data object singletons for the two regions; the sealed parent keeps a when over them
 * exhaustive.
 */
package com.dranotix.authenticationsdk

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The market region of the deployment; it picks the US or UK hosts.
 */
sealed class TMXDeploymentRegion : Parcelable {
    @Parcelize
    data object US : TMXDeploymentRegion()

    @Parcelize
    data object UK : TMXDeploymentRegion()
}
