/*
 * Dagger graph that yields SportXRTokenRefresh for a given SportXR configuration. RefreshModule
 * builds the refresh Service from the shared Retrofit using the SportXR base URL. It binds
 * SportXRRefreshRepository to its Impl, which is the repository type that SportXRTokenRefresh
 * takes in its constructor.
 */
package com.dranotix.authenticationsdk.internal.sportxr.di

import com.dranotix.authenticationsdk.SportXR
import com.dranotix.authenticationsdk.internal.sportxr.data.SportXRRefreshRepository
import com.dranotix.authenticationsdk.internal.sportxr.domain.SportXRTokenRefresh
import dagger.Binds
import dagger.BindsInstance
import dagger.Component
import dagger.Module
import dagger.Provides
import javax.inject.Named
import retrofit2.Retrofit

@Component(modules = [SportXRRefreshComponent.RefreshModule::class])
@PerApplication
internal interface SportXRRefreshComponent {

    @Component.Builder
    interface Builder {

        @BindsInstance
        fun data(sportXR: SportXR): Builder

        fun build(): SportXRRefreshComponent
    }

    fun refreshInteractor(): SportXRTokenRefresh

    @Module
    interface RefreshModule {

        companion object {
            /**
             * newBuilder leaves the injected Retrofit untouched and returns a copy with only the
             * base URL replaced.
             */
            @Provides
            @JvmName("providesRefreshService\$AuthenticationSDK_productionRelease")
            internal fun providesRefreshService(
                retrofit: Retrofit,
                @Named(SPORTXR_BASE_URL) baseUrl: String
            ): SportXRRefreshRepository.Service = retrofit
                .newBuilder()
                .baseUrl(baseUrl)
                .build()
                .create(SportXRRefreshRepository.Service::class.java)
        }

        @Binds
        fun bindsRefreshRepository(
            repository: SportXRRefreshRepository.Impl
        ): SportXRRefreshRepository
    }
}
