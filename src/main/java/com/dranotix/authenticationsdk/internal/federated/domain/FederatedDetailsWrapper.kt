/*
 * Adapts the federated member-details subcomponent to the UserDetailsWrapper contract, so details
 * lookups can be dispatched per auth source.
 */
package com.dranotix.authenticationsdk.internal.federated.domain

import com.dranotix.authenticationsdk.Either
import com.dranotix.authenticationsdk.TMApigeeConfig
import com.dranotix.authenticationsdk.TMMemberInfo
import com.dranotix.authenticationsdk.internal.federated.di.FederatedDetailsComponent
import com.dranotix.authenticationsdk.internal.userDetails.domain.UserDetailsWrapper

internal class FederatedDetailsWrapper(
    private val builder: FederatedDetailsComponent.Builder
) : UserDetailsWrapper {
    /**
     * Builds a new subcomponent on each call. The configuration argument is ignored, and only
     * memberId reaches the interactor, whose Either result is returned unchanged.
     */
    override suspend fun fetchDetails(
        configuration: TMApigeeConfig,
        memberId: String
    ): Either<com.dranotix.authenticationsdk.Error, TMMemberInfo> =
        builder.build().detailsInteractor().fetch(memberId)
}
