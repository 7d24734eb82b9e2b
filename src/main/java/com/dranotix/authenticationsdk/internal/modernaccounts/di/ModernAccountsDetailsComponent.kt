/*
 * Dagger subcomponent that exposes a UserDetailsFetcher for the modern accounts backends. A parent
 * component creates it through Builder, which takes no inputs.
 */
package com.dranotix.authenticationsdk.internal.modernaccounts.di

import com.dranotix.authenticationsdk.internal.userDetails.domain.UserDetailsFetcher
import dagger.Subcomponent

/**
 * The member details graph of the modern accounts backends.
 */
@Subcomponent
internal interface ModernAccountsDetailsComponent {
    fun userDetailsFetcher(): UserDetailsFetcher

    @Subcomponent.Builder
    interface Builder {
        fun build(): ModernAccountsDetailsComponent
    }
}
