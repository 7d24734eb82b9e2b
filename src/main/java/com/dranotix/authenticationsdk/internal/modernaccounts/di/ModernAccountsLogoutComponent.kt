/*
 * Sets up logout the same way as the login graph. A root component holds the Retrofit-backed
 * logout repository, and three subcomponents each bind one backend's LogoutInteractor. Nothing is
 * injected into a screen here. Callers pick a subcomponent builder, pass ModernAccountsData
 * through data, build it and then pull the interactor out through logoutInteractor. The repository
 * binding lives in the root, so every backend's interactor receives the same repository
 * implementation.
 */
package com.dranotix.authenticationsdk.internal.modernaccounts.di

import com.dranotix.authenticationsdk.ModernAccountsData
import com.dranotix.authenticationsdk.internal.modernaccounts.data.ModernAccountsLogoutRepository
import com.dranotix.authenticationsdk.internal.modernaccounts.domain.LogoutInteractor
import dagger.Binds
import dagger.BindsInstance
import dagger.Component
import dagger.Module
import dagger.Provides
import dagger.Subcomponent
import retrofit2.Retrofit

@Component(modules = [ModernAccountsLogoutComponent.LogoutModule::class])
internal interface ModernAccountsLogoutComponent {

    @Component.Builder
    interface Builder {
        fun build(): ModernAccountsLogoutComponent
    }

    @Subcomponent(modules = [ArchticsModule::class])
    interface ArchticsSubcomponent : BaseSubComponent {

        @Subcomponent.Builder
        interface Builder {
            /**
             * Makes the data argument injectable into this backend's interactor, and build throws
             * if data was never called.
             */
            @BindsInstance
            fun data(data: ModernAccountsData): Builder
            fun build(): ArchticsSubcomponent
        }
    }

    @Subcomponent(modules = [HostModule::class])
    interface HostSubcomponentLogout : BaseSubComponent {

        @Subcomponent.Builder
        interface Builder {
            @BindsInstance
            fun data(data: ModernAccountsData): Builder
            fun build(): HostSubcomponentLogout
        }
    }

    @Subcomponent(modules = [MfxModule::class])
    interface MfxSubcomponentLogout : BaseSubComponent {

        @Subcomponent.Builder
        interface Builder {
            @BindsInstance
            fun data(data: ModernAccountsData): Builder
            fun build(): MfxSubcomponentLogout
        }
    }

    /**
     * Each logout subcomponent hands out the LogoutInteractor of its backend through this.
     */
    interface BaseSubComponent {
        fun logoutInteractor(): LogoutInteractor
    }

    @Module
    interface LogoutModule {
        companion object {
            /**
             * Unscoped, so Retrofit creates a new Service implementation each time one is
             * requested.
             */
            @Provides
            @JvmName("providesLogoutRepository\$AuthenticationSDK_productionRelease")
            internal fun providesLogoutRepository(retrofit: Retrofit): ModernAccountsLogoutRepository.Service =
                retrofit.create(ModernAccountsLogoutRepository.Service::class.java)
        }

        /**
         * Interactors depend only on the interface, and ModernAccountsLogoutRepositoryImpl is what
         * they receive.
         */
        @Binds
        fun logoutRepository(logoutRepositoryImpl: ModernAccountsLogoutRepository.ModernAccountsLogoutRepositoryImpl): ModernAccountsLogoutRepository
    }

    @Module
    interface ArchticsModule {
        @Binds
        fun logoutInteractor(logoutInteractor: LogoutInteractor.LogoutInteractorArchtics): LogoutInteractor
    }

    @Module
    interface HostModule {
        @Binds
        fun logoutInteractor(logoutInteractor: LogoutInteractor.LogoutInteractorHost): LogoutInteractor
    }

    @Module
    interface MfxModule {
        @Binds
        fun logoutInteractor(logoutInteractor: LogoutInteractor.LogoutInteractorMfx): LogoutInteractor
    }

    /**
     * These builders are the only way into each backend's logout graph.
     */
    fun archticsSubcomponentLogout(): ArchticsSubcomponent.Builder
    fun hostSubcomponentLogout(): HostSubcomponentLogout.Builder
    fun mfxSubcomponentLogout(): MfxSubcomponentLogout.Builder
}
