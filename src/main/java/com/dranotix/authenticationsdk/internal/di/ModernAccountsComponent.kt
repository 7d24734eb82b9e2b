/*
 * Declares the singleton Dagger graph used for both the ModernAccounts and MicroFlex flows. Its
 * Builder takes the same runtime values as the other flow components, each keyed by a Qualifiers
 * name. It exposes builders for login, logout, token refresh, MFA and user details subcomponents.
 * Its module adds UserDetailsModule to CommonModule, supplies a String naming the ModernAccounts
 * preferences file, and binds the common authentication interfaces to ModernAccounts classes.
 * Among the three flow components, this is the only one whose MFA verifier is a flow-specific
 * class.
 */
package com.dranotix.authenticationsdk.internal.di

import android.content.Context
import com.dranotix.authenticationsdk.TMAuthentication
import com.dranotix.authenticationsdk.TMXDeploymentEnvironment
import com.dranotix.authenticationsdk.internal.login.data.AuthRepository
import com.dranotix.authenticationsdk.internal.login.domain.LogoutWrapper
import com.dranotix.authenticationsdk.internal.login.domain.RefreshTokenWrapper
import com.dranotix.authenticationsdk.internal.mfa.di.MFAComponent
import com.dranotix.authenticationsdk.internal.mfa.domain.DeviceTokenVerifierWrapper
import com.dranotix.authenticationsdk.internal.modernaccounts.data.ModernAccountsAuthRepository
import com.dranotix.authenticationsdk.internal.modernaccounts.di.ModernAccountsDetailsComponent
import com.dranotix.authenticationsdk.internal.modernaccounts.di.ModernAccountsLoginComponent
import com.dranotix.authenticationsdk.internal.modernaccounts.di.ModernAccountsLogoutComponent
import com.dranotix.authenticationsdk.internal.modernaccounts.di.ModernAccountsTokenRefreshComponent
import com.dranotix.authenticationsdk.internal.modernaccounts.domain.ModernAccountsDetailsWrapper
import com.dranotix.authenticationsdk.internal.modernaccounts.domain.ModernAccountsLogoutWrapper
import com.dranotix.authenticationsdk.internal.modernaccounts.domain.ModernAccountsMFATokenVerifierWrapper
import com.dranotix.authenticationsdk.internal.modernaccounts.domain.ModernAccountsTokenRefreshWrapper
import com.dranotix.authenticationsdk.internal.userDetails.domain.UserDetailsWrapper
import dagger.Binds
import dagger.BindsInstance
import dagger.Component
import dagger.Module
import dagger.Provides
import javax.inject.Named
import javax.inject.Singleton
import retrofit2.Retrofit

@Component(
    modules = [
        ModernAccountsComponent.SingletonModule::class
    ]
)
/**
 * Scoped objects are shared by all subcomponents created from the same instance, and they last as
 * long as that instance.
 */
@Singleton
internal interface ModernAccountsComponent : SingletonComponentInterface,
    RefreshTokenWrapperProvider {

    /**
     * Each method returns a subcomponent builder, so the login, logout, refresh, MFA and details
     * graphs can inject this graph's bound values.
     */
    fun modernAccountsLoginComponent(): ModernAccountsLoginComponent.Builder
    fun modernAccountsLogoutComponent(): ModernAccountsLogoutComponent.Builder
    fun modernAccountsRefreshTokenComponent(): ModernAccountsTokenRefreshComponent.Builder
    /**
     * Of the three flow components, only this one exposes an MFA subcomponent.
     */
    fun modernAccountsMFAComponent(): MFAComponent.Builder
    fun modernAccountsUserDetailsComponent(): ModernAccountsDetailsComponent.Builder

    /**
     * Every setter must be called before build(). ComponentProvider calls all seven.
     */
    @Component.Builder
    interface Builder {
        @BindsInstance
        fun retrofit(retrofit: Retrofit): Builder

        /**
         * The qualifier keeps the api key apart from the unqualified preferences-name String.
         */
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

        fun build(): ModernAccountsComponent
    }

    /**
     * UserDetailsModule appears only in this component's includes. CommonModule is shared with the
     * other flows.
     */
    @Module(includes = [UserDetailsModule::class, CommonModule::class])
    interface SingletonModule {

        companion object{
            /**
             * Provides, without a qualifier, the String naming this flow's preferences file, in
             * the same way CommonModule provides its own file name.
             */
            @Provides
            @JvmName("bindsMASharedPreferencesFileName\$AuthenticationSDK_productionRelease")
            internal fun bindsMASharedPreferencesFileName(): String =
                "ModernAccountsAuthPreferencesTMAuthenticationSDK"
        }

        //region Authentication
        @Binds
        fun bindsAuthRepository(authRepository: ModernAccountsAuthRepository): AuthRepository
        //endregion

        //region Common Authentication
        @Binds
        fun bindsRefreshTokenWrapper(refreshTokenWrapper: ModernAccountsTokenRefreshWrapper): RefreshTokenWrapper

        @Binds
        fun bindsLogoutWrapper(logoutWrapper: ModernAccountsLogoutWrapper): LogoutWrapper

        @Binds
        fun bindsUserDetailsWrapper(userDetailsWrapper: ModernAccountsDetailsWrapper): UserDetailsWrapper

        /**
         * Binds a ModernAccounts-specific verifier class; the other two flows bind
         * DeviceTokenVerifierWrapper.NoImplementation.
         */
        @Binds
        fun bindsMFAVerifierTokenWrapper(verifierTokenWrapper: ModernAccountsMFATokenVerifierWrapper): DeviceTokenVerifierWrapper
        //endregion
    }
}
