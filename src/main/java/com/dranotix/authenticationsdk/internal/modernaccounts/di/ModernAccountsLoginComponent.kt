/*
 * Wires the login screen's dependencies with Dagger. A root component holds the bindings every
 * backend shares, and three subcomponents each choose a LoginInteractor and UrlBuilder for one
 * backend. A caller builds the root, takes one of the three subcomponent builders, passes in the
 * ModernAccountsData instance and builds. It then injects a ModernAccountsLoginScreen through
 * injectModernAccountsScreen. Subcomponents inherit the root's bindings, so the repository, its
 * Retrofit service and the custom-tabs client resolve the same way whichever backend is chosen.
 */
package com.dranotix.authenticationsdk.internal.modernaccounts.di

import com.dranotix.authenticationsdk.ModernAccountsData
import com.dranotix.authenticationsdk.TMAuthentication
import com.dranotix.authenticationsdk.internal.customtabs.ChromeCustomTabsClient
import com.dranotix.authenticationsdk.internal.modernaccounts.data.ModernAccountsLoginRepository
import com.dranotix.authenticationsdk.internal.modernaccounts.domain.LoginInteractor
import com.dranotix.authenticationsdk.internal.modernaccounts.domain.UrlBuilder
import com.dranotix.authenticationsdk.internal.modernaccounts.presentation.ModernAccountsLoginScreen
import dagger.Binds
import dagger.BindsInstance
import dagger.Component
import dagger.Module
import dagger.Provides
import dagger.Subcomponent
import retrofit2.Retrofit

@Component(modules = [ModernAccountsLoginComponent.ModernAccountsModule::class])
internal interface ModernAccountsLoginComponent {

    /**
     * Takes no instances, so ModernAccountsData only enters the graph later, through a
     * subcomponent builder.
     */
    @Component.Builder
    interface Builder {
        fun build(): ModernAccountsLoginComponent
    }

    /**
     * All three subcomponents extend this, so the screen can be injected without knowing which
     * backend graph produced it.
     */
    interface ModernAccountsBaseComponent {
        fun injectModernAccountsScreen(modernAccountsLoginScreen: ModernAccountsLoginScreen)
    }

    @Subcomponent(modules = [ModernAccountsArchticsModule::class])
    interface ModernAccountsArchticsComponent : ModernAccountsBaseComponent {

        @Subcomponent.Builder
        interface Builder {
            /**
             * ModernAccountsData is bound only inside this subcomponent's graph, so anything that
             * needs it can be built only from here and not from the root.
             */
            fun modernAccountsData(@BindsInstance modernAccountsData: ModernAccountsData): Builder
            fun build(): ModernAccountsArchticsComponent
        }
    }

    @Subcomponent(modules = [ModernAccountsHostModule::class])
    interface ModernAccountsHostComponent : ModernAccountsBaseComponent {

        @Subcomponent.Builder
        interface Builder {
            fun modernAccountsData(@BindsInstance modernAccountsData: ModernAccountsData): Builder
            fun build(): ModernAccountsHostComponent
        }
    }

    @Subcomponent(modules = [ModernAccountsMFXModule::class])
    interface ModernAccountsMFXComponent : ModernAccountsBaseComponent {

        @Subcomponent.Builder
        interface Builder {
            fun modernAccountsData(@BindsInstance modernAccountsData: ModernAccountsData): Builder
            fun build(): ModernAccountsMFXComponent
        }
    }

    @Module
    interface ModernAccountsModule {
        companion object {
            /**
             * Unscoped, so each injection point gets a new ChromeCustomTabsClient.
             */
            @Provides
            @JvmName("providesChromeCustomTabsClient\$AuthenticationSDK_productionRelease")
            internal fun providesChromeCustomTabsClient(colorTheme: TMAuthentication.ColorTheme): ChromeCustomTabsClient {
                return ChromeCustomTabsClient(colorTheme)
            }

            /**
             * Retrofit generates the Service implementation from the interface's annotations, and
             * because this provider is unscoped, create runs again on every request.
             */
            @Provides
            @JvmName("providesLoginRepository\$AuthenticationSDK_productionRelease")
            internal fun providesLoginRepository(retrofit: Retrofit): ModernAccountsLoginRepository.Service =
                retrofit.create(ModernAccountsLoginRepository.Service::class.java)
        }

        /**
         * Consumers ask for the repository interface and get LoginRepository, which Dagger must be
         * able to construct on its own.
         */
        @Binds
        fun loginRepository(loginRepositoryImpl: ModernAccountsLoginRepository.LoginRepository): ModernAccountsLoginRepository
    }

    @Module
    interface ModernAccountsArchticsModule {
        @Binds
        fun loginInteractor(loginInteractor: LoginInteractor.ArchitcsLoginInteractor): LoginInteractor

        @Binds
        fun urlBuilder(modernAccountsUrlBuilder: UrlBuilder.ArchticsModernAccountsUrlBuilder): UrlBuilder
    }

    @Module
    interface ModernAccountsHostModule {
        @Binds
        fun loginInteractor(loginInteractor: LoginInteractor.HostLoginInteractor): LoginInteractor

        @Binds
        fun hostUrlBuilder(modernAccountsUrlBuilder: UrlBuilder.HostModernAccountsUrlBuilder): UrlBuilder
    }

    @Module
    interface ModernAccountsMFXModule {
        /**
         * MFX has its own interactor but reuses the Host URL builder, so MFX and Host login URLs
         * come from the same UrlBuilder.
         */
        @Binds
        fun loginInteractor(loginInteractor: LoginInteractor.MFXLoginInteractor): LoginInteractor

        @Binds
        fun hostUrlBuilder(modernAccountsUrlBuilder: UrlBuilder.HostModernAccountsUrlBuilder): UrlBuilder
    }

    /**
     * Each call returns a fresh builder, and every subcomponent built from it shares the root's
     * bindings.
     */
    fun archticsSubcomponent(): ModernAccountsArchticsComponent.Builder
    fun hostSubcomponent(): ModernAccountsHostComponent.Builder
    fun mfxSubcomponent(): ModernAccountsMFXComponent.Builder

}
