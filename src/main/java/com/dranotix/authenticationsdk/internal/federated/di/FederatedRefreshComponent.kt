/*
 * Provides a Dagger subcomponent that hands out a FederatedTokenRefresh interactor instead of
 * injecting members. Its module binds the refresh repository interface to its Impl class and
 * creates the repository's Service from the parent's Retrofit.
 */
package com.dranotix.authenticationsdk.internal.federated.di

import com.dranotix.authenticationsdk.internal.federated.data.FederatedRefreshRepository
import com.dranotix.authenticationsdk.internal.federated.domain.FederatedTokenRefresh
import dagger.Binds
import dagger.Module
import dagger.Provides
import dagger.Subcomponent
import retrofit2.Retrofit

@Subcomponent(modules = [FederatedRefreshComponent.TokenRefreshModule::class])
internal interface FederatedRefreshComponent {
    /**
     * FederatedTokenRefreshWrapper builds this component on every refresh and calls this method to
     * get a new interactor.
     */
    fun refreshInteractor(): FederatedTokenRefresh

    @Subcomponent.Builder
    interface Builder {
        fun build(): FederatedRefreshComponent
    }

    @Module
    interface TokenRefreshModule {
        @Binds
        fun bindsRefreshRepository(repository: FederatedRefreshRepository.Impl): FederatedRefreshRepository

        companion object {
            @Provides
            @JvmName("providesRefreshService\$AuthenticationSDK_productionRelease")
            internal fun providesRefreshService(retrofit: Retrofit): FederatedRefreshRepository.Service {
                // The Service is created from the same parent Retrofit that the login subcomponent
                // uses.
                return retrofit.create(FederatedRefreshRepository.Service::class.java)
            }
        }
    }
}
