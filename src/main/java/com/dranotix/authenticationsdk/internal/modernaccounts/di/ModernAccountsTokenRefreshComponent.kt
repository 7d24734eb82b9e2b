/*
 * Builds one graph for token refresh that is not split by backend. ModernAccountsData is bound on
 * the root builder itself, and tokenRefresh returns a ModernAccountsTokenRefresh built from that
 * graph. The repository interface resolves to its Impl, whose Service Retrofit generates.
 */
package com.dranotix.authenticationsdk.internal.modernaccounts.di

import com.dranotix.authenticationsdk.ModernAccountsData
import com.dranotix.authenticationsdk.internal.modernaccounts.data.ModernAccountsTokenRefreshRepository
import com.dranotix.authenticationsdk.internal.modernaccounts.domain.ModernAccountsTokenRefresh
import dagger.Binds
import dagger.BindsInstance
import dagger.Component
import dagger.Module
import dagger.Provides
import retrofit2.Retrofit

@Component(modules = [ModernAccountsTokenRefreshComponent.TokenRefreshModule::class])
internal interface ModernAccountsTokenRefreshComponent {

    @Component.Builder
    interface Builder {
        /**
         * Must be called before build, because Dagger throws at build time when a required
         * instance is missing.
         */
        @BindsInstance
        fun data(data: ModernAccountsData): Builder
        fun build(): ModernAccountsTokenRefreshComponent
    }

    @Module
    interface TokenRefreshModule {
        @Binds
        fun bindsModernAccountsTokenRefreshRepository(impl: ModernAccountsTokenRefreshRepository.Impl): ModernAccountsTokenRefreshRepository

        companion object {
            @Provides
            @JvmName("providesRefreshRepository\$AuthenticationSDK_productionRelease")
            internal fun providesRefreshRepository(retrofit: Retrofit): ModernAccountsTokenRefreshRepository.Service =
                retrofit.create(ModernAccountsTokenRefreshRepository.Service::class.java)
        }
    }

    fun tokenRefresh(): ModernAccountsTokenRefresh
}
