/*
 * Fetches member details for the modern-accounts flow by delegating to the user details fetcher of
 * a freshly built component.
 */
package com.dranotix.authenticationsdk.internal.modernaccounts.domain

import com.dranotix.authenticationsdk.Either
import com.dranotix.authenticationsdk.TMApigeeConfig
import com.dranotix.authenticationsdk.TMMemberInfo
import com.dranotix.authenticationsdk.internal.modernaccounts.di.ModernAccountsDetailsComponent
import com.dranotix.authenticationsdk.internal.userDetails.domain.UserDetailsWrapper

internal class ModernAccountsDetailsWrapper(
        private val modernAccountsDetailsComponent: ModernAccountsDetailsComponent.Builder
): UserDetailsWrapper {
    /**
     * Builds a new component on every call. The configuration argument is not read; only memberId
     * reaches the fetcher.
     */
    override suspend fun fetchDetails(configuration: TMApigeeConfig, memberId: String) = modernAccountsDetailsComponent
                .build()
                .userDetailsFetcher()
                .fetch(memberId)
}
