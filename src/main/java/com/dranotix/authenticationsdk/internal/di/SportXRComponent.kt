/*
 * Declares the singleton Dagger graph for the SportXR login flow. It has the same Builder inputs
 * as the other flows plus a base URL, which ComponentProvider builds from the environment and the
 * client name. It exposes builders for the refresh, details, login and logout subcomponents, which
 * inherit the bound values. Its module binds the common authentication interfaces to SportXR
 * classes. It reuses AuthRepository.AuthRepositoryImpl, as Federated does, and binds the MFA
 * verifier to DeviceTokenVerifierWrapper.NoImplementation.
 */
package com.dranotix.authenticationsdk.internal.di

import android.content.Context
import com.dranotix.authenticationsdk.TMAuthentication
import com.dranotix.authenticationsdk.TMXDeploymentEnvironment
import com.dranotix.authenticationsdk.internal.login.data.AuthRepository
import com.dranotix.authenticationsdk.internal.login.domain.LogoutWrapper
import com.dranotix.authenticationsdk.internal.login.domain.RefreshTokenWrapper
import com.dranotix.authenticationsdk.internal.mfa.domain.DeviceTokenVerifierWrapper
import com.dranotix.authenticationsdk.internal.sportxr.di.SportXRDetailsComponent
import com.dranotix.authenticationsdk.internal.sportxr.di.SportXRLoginComponent
import com.dranotix.authenticationsdk.internal.sportxr.di.SportXRLogoutComponent
import com.dranotix.authenticationsdk.internal.sportxr.di.SportXRRefreshComponent
import com.dranotix.authenticationsdk.internal.sportxr.domain.SportXRDetailsWrapper
import com.dranotix.authenticationsdk.internal.sportxr.domain.SportXRLogoutWrapper
import com.dranotix.authenticationsdk.internal.sportxr.domain.SportXRTokenRefreshWrapper
import com.dranotix.authenticationsdk.internal.userDetails.domain.UserDetailsWrapper
import dagger.Binds
import dagger.BindsInstance
import dagger.Component
import dagger.Module
import javax.inject.Named
import javax.inject.Singleton
import retrofit2.Retrofit

/**
 * Scoped bindings are shared across all subcomponents of one instance and last as long as that
 * instance is held in componentsMap.
 */
@Component(dependencies = [], modules = [SportXRComponent.SingletonModule::class])
@Singleton
internal interface SportXRComponent : SingletonComponentInterface, RefreshTokenWrapperProvider {

    /**
     * Each method returns a subcomponent builder, so child graphs can draw on this graph's bound
     * values, including the base URL.
     */
    fun refreshComponentBuilder(): SportXRRefreshComponent.Builder
    fun detailsComponentBuilder(): SportXRDetailsComponent.Builder
    fun loginComponentBuilder(): SportXRLoginComponent.Builder
    fun logoutComponentBuilder(): SportXRLogoutComponent.Builder

    @Component.Builder
    interface Builder {
        @BindsInstance
        fun retrofit(retrofit: Retrofit): Builder

        @BindsInstance
        fun consumerKey(@Named(Qualifiers.consumerKey) consumerKey: String): Builder

        @BindsInstance
        fun uniqueId(@Named(Qualifiers.uniqueId) uniqueId: String): Builder

        @BindsInstance
        fun applicationContext(@ApplicationContext applicationContext: Context): Builder

        @BindsInstance
        fun environment(@Named(Qualifiers.environment) environment: TMXDeploymentEnvironment): Builder

        @BindsInstance
        fun colors(@Named(Qualifiers.authenticationColors) authenticationColors: TMAuthentication.ColorTheme): Builder

        @BindsInstance
        fun appName(@Named(Qualifiers.appName) appName: String): Builder

        @BindsInstance
        fun baseUrl(@Named(Qualifiers.baseUrl) baseUrl: String): Builder

        fun build(): SportXRComponent
    }

    /**
     * Including CommonModule brings in the shared preferences file name and the
     * LocalUserDetailsWrapper binding.
     */
    @Module(includes = [CommonModule::class])
    interface SingletonModule {

        //region Authentication
        @Binds
        fun bindsAuthRepository(authRepository: AuthRepository.AuthRepositoryImpl): AuthRepository
        //endregion

        //region Common Authentication
        @Binds
        fun bindsRefreshTokenWrapper(refreshTokenWrapper: SportXRTokenRefreshWrapper): RefreshTokenWrapper

        @Binds
        fun bindsLogoutWrapper(logoutWrapper: SportXRLogoutWrapper): LogoutWrapper

        @Binds
        fun bindsUserDetailsWrapper(userDetailsWrapper: SportXRDetailsWrapper): UserDetailsWrapper

        /**
         * As in Federated, the verifier is DeviceTokenVerifierWrapper.NoImplementation, and this
         * component exposes no MFA subcomponent.
         */
        @Binds
        fun bindsMFAVerifierTokenWrapper(verifierTokenWrapper: DeviceTokenVerifierWrapper.NoImplementation): DeviceTokenVerifierWrapper
        //endregion
    }
}
