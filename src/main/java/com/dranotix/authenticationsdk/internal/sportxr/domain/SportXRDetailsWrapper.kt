/*
 * Adapts SportXR member-detail lookup to UserDetailsWrapper by building a fresh component on every
 * call and delegating to its details interactor.
 */
package com.dranotix.authenticationsdk.internal.sportxr.domain

import com.dranotix.authenticationsdk.Either
import com.dranotix.authenticationsdk.Error
import com.dranotix.authenticationsdk.TMApigeeConfig
import com.dranotix.authenticationsdk.TMMemberInfo
import com.dranotix.authenticationsdk.internal.sportxr.di.SportXRDetailsComponent
import com.dranotix.authenticationsdk.internal.userDetails.domain.UserDetailsWrapper

internal class SportXRDetailsWrapper(
    private val builder: SportXRDetailsComponent.Builder
) : UserDetailsWrapper {
    /**
     * The builder is built as it stands, so this method passes none of its arguments to it; only
     * memberId reaches fetch.
     */
    override suspend fun fetchDetails(
        configuration: TMApigeeConfig,
        memberId: String
    ): Either<Error, TMMemberInfo> =
        builder.build()
            .detailsInteractor()
            .fetch(memberId)
}
