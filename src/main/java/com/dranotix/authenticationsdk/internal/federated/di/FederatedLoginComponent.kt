/*
 * Provides a Dagger subcomponent that injects the federated login screen. Its module binds the
 * FederatedLoginRepository interface to its Impl class and creates the repository's Retrofit
 * Service. Builder.build() takes no arguments, so the Retrofit instance must come from the parent
 * graph.
 */
package com.dranotix.authenticationsdk.internal.federated.di

import com.dranotix.authenticationsdk.internal.federated.data.FederatedLoginRepository
import com.dranotix.authenticationsdk.internal.federated.presentation.FederatedLoginScreen
import dagger.Binds
import dagger.Module
import dagger.Provides
import dagger.Subcomponent
import retrofit2.Retrofit

@Subcomponent(modules = [FederatedLoginComponent.LoginModule::class])
internal interface FederatedLoginComponent {
    fun injectFederatedScreen(federatedScreen: FederatedLoginScreen)

    @Subcomponent.Builder
    interface Builder {
        fun build(): FederatedLoginComponent
    }

    @Module
    interface LoginModule {
        @Binds
        fun bindsLoginRepository(repository: FederatedLoginRepository.Impl): FederatedLoginRepository

        companion object {
            @Provides
            @JvmName("providesLoginService\$AuthenticationSDK_productionRelease")
            internal fun providesLoginService(retrofit: Retrofit): FederatedLoginRepository.Service {
                // Retrofit generates the Service implementation from the interface's annotations,
                // using the parent's base URL and converters.
                return retrofit.create(FederatedLoginRepository.Service::class.java)
            }
        }
    }
}
