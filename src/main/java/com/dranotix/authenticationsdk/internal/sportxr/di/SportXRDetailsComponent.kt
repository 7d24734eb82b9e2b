/*
 * Dagger subcomponent exposing the SportXR backend's UserDetailsFetcher. A parent component
 * creates it through the Builder, which takes no inputs.
 */
package com.dranotix.authenticationsdk.internal.sportxr.di

import com.dranotix.authenticationsdk.internal.userDetails.domain.UserDetailsFetcher
import dagger.Subcomponent

/**
 * The member details graph of the SportXR backend.
 */
@Subcomponent
internal interface SportXRDetailsComponent {
    /**
     * Returns the same UserDetailsFetcher type that the modern accounts component returns from
     * userDetailsFetcher.
     */
    fun detailsInteractor(): UserDetailsFetcher

    @Subcomponent.Builder
    interface Builder {
        fun build(): SportXRDetailsComponent
    }
}
