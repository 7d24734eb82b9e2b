/*
 * A Dagger subcomponent whose builder takes no arguments, so everything it needs comes from the
 * parent component; it exposes one UserDetailsFetcher.
 */
package com.dranotix.authenticationsdk.internal.federated.di

import com.dranotix.authenticationsdk.internal.userDetails.domain.UserDetailsFetcher
import dagger.Subcomponent

/**
 * The member details graph of the federated backends.
 */
@Subcomponent
internal interface FederatedDetailsComponent {
    fun detailsInteractor(): UserDetailsFetcher

    @Subcomponent.Builder
    interface Builder {
        fun build(): FederatedDetailsComponent
    }
}
