/*
 * Dagger graph that supplies a SportXRLogoutInteractor for a given SportXR configuration.
 * LogoutModule creates the logout Service from the shared Retrofit with the SportXR base URL
 * swapped in. It then binds the repository and interactor Impl classes to their interfaces, so
 * logoutInteractor() resolves to SportXRLogoutInteractor.Impl backed by
 * SportXRLogoutRepository.Impl.
 */
package com.dranotix.authenticationsdk.internal.sportxr.di

import com.dranotix.authenticationsdk.SportXR
import com.dranotix.authenticationsdk.internal.sportxr.data.SportXRLogoutRepository
import com.dranotix.authenticationsdk.internal.sportxr.domain.SportXRLogoutInteractor
import dagger.Binds
import dagger.BindsInstance
import dagger.Component
import dagger.Module
import dagger.Provides
import javax.inject.Named
import retrofit2.Retrofit

@Component(modules = [SportXRLogoutComponent.LogoutModule::class])
@PerApplication
internal interface SportXRLogoutComponent {

    @Component.Builder
    interface Builder {

        @BindsInstance
        fun data(sportXR: SportXR): Builder

        fun build(): SportXRLogoutComponent
    }

    fun logoutInteractor(): SportXRLogoutInteractor

    @Module
    interface LogoutModule {

        companion object {
            /**
             * Only the base URL is overridden; converters, client and other settings come from the
             * injected Retrofit.
             */
            @Provides
            @JvmName("providesLogoutService\$AuthenticationSDK_productionRelease")
            internal fun providesLogoutService(
                retrofit: Retrofit,
                @Named(SPORTXR_BASE_URL) baseUrl: String
            ): SportXRLogoutRepository.Service = retrofit
                .newBuilder()
                .baseUrl(baseUrl)
                .build()
                .create(SportXRLogoutRepository.Service::class.java)
        }

        /**
         * Despite its name, this binding supplies SportXRLogoutRepository.Impl, which the
         * interactor's constructor requires.
         */
        @Binds
        fun bindsLoginRepository(
            repository: SportXRLogoutRepository.Impl
        ): SportXRLogoutRepository

        @Binds
        fun bindsTokenFetcher(
            interactor: SportXRLogoutInteractor.Impl
        ): SportXRLogoutInteractor
    }
}
