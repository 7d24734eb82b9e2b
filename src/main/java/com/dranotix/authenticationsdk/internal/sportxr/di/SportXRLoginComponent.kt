/*
 * Dagger graph that injects SportXRLoginScreen, built from a SportXR configuration passed to the
 * builder. LoginModule points the shared Retrofit at the SportXR base URL to create the login
 * Service. It also maps the concrete repository and token fetcher classes to their interfaces so
 * that the screen's dependencies can be resolved.
 */
package com.dranotix.authenticationsdk.internal.sportxr.di

import com.dranotix.authenticationsdk.SportXR
import com.dranotix.authenticationsdk.internal.sportxr.data.SportXRLoginRepository
import com.dranotix.authenticationsdk.internal.sportxr.domain.SportXRTokenFetcher
import com.dranotix.authenticationsdk.internal.sportxr.presentation.SportXRLoginScreen
import dagger.Binds
import dagger.BindsInstance
import dagger.Component
import dagger.Module
import dagger.Provides
import javax.inject.Named
import retrofit2.Retrofit

@Component(
    modules = [SportXRLoginComponent.LoginModule::class]
)
@PerApplication
internal interface SportXRLoginComponent {

    @Component.Builder
    interface Builder {

        @BindsInstance
        fun data(sportXR: SportXR): Builder

        fun build(): SportXRLoginComponent
    }

    fun injectSportXRScreen(screen: SportXRLoginScreen)

    @Module
    interface LoginModule {

        companion object {
            /**
             * newBuilder copies the shared Retrofit's settings, so only the base URL differs and
             * the injected instance is not changed.
             */
            @Provides
            @JvmName("providesLoginService\$AuthenticationSDK_productionRelease")
            internal fun providesLoginService(
                retrofit: Retrofit,
                @Named(SPORTXR_BASE_URL) baseUrl: String
            ): SportXRLoginRepository.Service = retrofit
                .newBuilder()
                .baseUrl(baseUrl)
                .build()
                .create(SportXRLoginRepository.Service::class.java)
        }

        // Binds maps the interface to Impl, so anything asking for SportXRLoginRepository receives
        // SportXRLoginRepository.Impl.
        @Binds
        fun bindsLoginRepository(
            repository: SportXRLoginRepository.Impl
        ): SportXRLoginRepository

        @Binds
        fun bindsTokenFetcher(
            fetcher: SportXRTokenFetcher.Impl
        ): SportXRTokenFetcher
    }
}
