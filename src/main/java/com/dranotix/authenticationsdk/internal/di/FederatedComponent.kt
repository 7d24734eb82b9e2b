/*
 * Declares the singleton Dagger graph for the Federated login flow. ComponentProvider fills its
 * Builder with runtime values, each tied to a Qualifiers name or to @ApplicationContext. The graph
 * hands out builders for the details, login and refresh subcomponents, which can inject those
 * values and this graph's scoped objects. Its module binds the common authentication interfaces to
 * Federated classes. It binds the MFA verifier to DeviceTokenVerifierWrapper.NoImplementation.
 */
package com.dranotix.authenticationsdk.internal.di

import android.content.Context
import com.dranotix.authenticationsdk.TMAuthentication
import com.dranotix.authenticationsdk.TMXDeploymentEnvironment
import com.dranotix.authenticationsdk.internal.federated.di.FederatedDetailsComponent
import com.dranotix.authenticationsdk.internal.federated.di.FederatedLoginComponent
import com.dranotix.authenticationsdk.internal.federated.di.FederatedRefreshComponent
import com.dranotix.authenticationsdk.internal.federated.domain.FederatedDetailsWrapper
import com.dranotix.authenticationsdk.internal.federated.domain.FederatedLogoutWrapper
import com.dranotix.authenticationsdk.internal.federated.domain.FederatedTokenRefreshWrapper
import com.dranotix.authenticationsdk.internal.login.data.AuthRepository
import com.dranotix.authenticationsdk.internal.login.domain.LogoutWrapper
import com.dranotix.authenticationsdk.internal.login.domain.RefreshTokenWrapper
import com.dranotix.authenticationsdk.internal.mfa.domain.DeviceTokenVerifierWrapper
import com.dranotix.authenticationsdk.internal.userDetails.domain.UserDetailsWrapper
import dagger.Binds
import dagger.BindsInstance
import dagger.Component
import dagger.Module
import javax.inject.Named
import javax.inject.Singleton
import retrofit2.Retrofit

@Component(dependencies = [], modules = [FederatedComponent.SingletonModule::class])
@Singleton
internal interface FederatedComponent : SingletonComponentInterface, RefreshTokenWrapperProvider {

    /**
     * A component method that returns a Builder gives access to a subcomponent, so each child
     * graph created here inherits this graph's bindings.
     */
    fun detailsComponentBuilder(): FederatedDetailsComponent.Builder
    fun loginComponentBuilder(): FederatedLoginComponent.Builder
    fun refreshComponentBuilder(): FederatedRefreshComponent.Builder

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

        fun build(): FederatedComponent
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
        fun bindsRefreshTokenWrapper(refreshTokenWrapper: FederatedTokenRefreshWrapper): RefreshTokenWrapper

        /**
         * The refresh, logout and details bindings all point at Federated classes, so common code
         * that injects the interfaces runs the Federated behaviour.
         */
        @Binds
        fun bindsLogoutWrapper(logoutWrapper: FederatedLogoutWrapper): LogoutWrapper

        @Binds
        fun bindsUserDetailsWrapper(userDetailsWrapper: FederatedDetailsWrapper): UserDetailsWrapper

        /**
         * Binds the NoImplementation variant, unlike ModernAccounts, which binds a flow-specific
         * verifier.
         */
        @Binds
        fun bindsMFAVerifierTokenWrapper(verifierTokenWrapper: DeviceTokenVerifierWrapper.NoImplementation): DeviceTokenVerifierWrapper
        //endregion
    }
}
