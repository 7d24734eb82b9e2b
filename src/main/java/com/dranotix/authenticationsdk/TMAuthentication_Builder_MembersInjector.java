/*
 * Fills the six collaborator fields of a TMAuthentication.Builder from Dagger providers. The
 * providers are stored once at construction. Each injectMembers call then pulls one value from
 * every provider and writes it straight into the builder through the static inject methods, which
 * can also be called on their own to set a single field. The builder's fields must be reachable
 * from this package for those direct assignments to compile.
 */
package com.dranotix.authenticationsdk;

import javax.inject.Provider;
import dagger.MembersInjector;
import com.dranotix.authenticationsdk.internal.login.data.AuthRepository;
import com.dranotix.authenticationsdk.internal.login.domain.LogoutWrapper;
import com.dranotix.authenticationsdk.internal.login.domain.RefreshTokenWrapper;
import com.dranotix.authenticationsdk.internal.mfa.domain.DeviceTokenVerifierWrapper;
import com.dranotix.authenticationsdk.internal.userDetails.domain.LocalUserDetailsWrapper;
import com.dranotix.authenticationsdk.internal.userDetails.domain.UserDetailsWrapper;


public final class TMAuthentication_Builder_MembersInjector implements MembersInjector {
    private final Provider authRepositoryProvider;
    private final Provider localUserDetailsWrapperProvider;
    private final Provider logoutWrapperProvider;
    private final Provider mfaTokenVerifierWrapperProvider;
    private final Provider refreshTokenWrapperProvider;
    private final Provider userDetailsWrapperProvider;

    /**
     * Parameters come in a different order from the alphabetical fields above: authRepository,
     * logout, userDetails, refreshToken, mfaTokenVerifier, localUserDetails. Callers and create
     * must keep this order. All six are raw Providers, so a swap still compiles and only fails
     * with ClassCastException inside injectMembers.
     */
    public TMAuthentication_Builder_MembersInjector(Provider authRepositoryProvider, Provider logoutWrapperProvider, Provider userDetailsWrapperProvider, Provider refreshTokenWrapperProvider, Provider mfaTokenVerifierWrapperProvider, Provider localUserDetailsWrapperProvider) {
        this.authRepositoryProvider = authRepositoryProvider;
        this.logoutWrapperProvider = logoutWrapperProvider;
        this.userDetailsWrapperProvider = userDetailsWrapperProvider;
        this.refreshTokenWrapperProvider = refreshTokenWrapperProvider;
        this.mfaTokenVerifierWrapperProvider = mfaTokenVerifierWrapperProvider;
        this.localUserDetailsWrapperProvider = localUserDetailsWrapperProvider;
    }

    /**
     * Static entry point that forwards its arguments unchanged, in the same order as the
     * constructor.
     */
    public static MembersInjector create(Provider authRepositoryProvider, Provider logoutWrapperProvider, Provider userDetailsWrapperProvider, Provider refreshTokenWrapperProvider, Provider mfaTokenVerifierWrapperProvider, Provider localUserDetailsWrapperProvider) {
        return new TMAuthentication_Builder_MembersInjector(authRepositoryProvider, logoutWrapperProvider, userDetailsWrapperProvider, refreshTokenWrapperProvider, mfaTokenVerifierWrapperProvider, localUserDetailsWrapperProvider);
    }

    public static void injectAuthRepository(TMAuthentication.Builder builder, AuthRepository authRepository) {
        builder.authRepository = authRepository;
    }

    public static void injectLocalUserDetailsWrapper(TMAuthentication.Builder builder, LocalUserDetailsWrapper localUserDetailsWrapper) {
        builder.localUserDetailsWrapper = localUserDetailsWrapper;
    }

    public static void injectLogoutWrapper(TMAuthentication.Builder builder, LogoutWrapper logoutWrapper) {
        builder.logoutWrapper = logoutWrapper;
    }

    /**
     * The field is named for MFA but holds a DeviceTokenVerifierWrapper, so the provider in the
     * fifth constructor slot has to yield that type.
     */
    public static void injectMfaTokenVerifierWrapper(TMAuthentication.Builder builder, DeviceTokenVerifierWrapper deviceTokenVerifierWrapper) {
        builder.mfaTokenVerifierWrapper = deviceTokenVerifierWrapper;
    }

    public static void injectRefreshTokenWrapper(TMAuthentication.Builder builder, RefreshTokenWrapper refreshTokenWrapper) {
        builder.refreshTokenWrapper = refreshTokenWrapper;
    }

    public static void injectUserDetailsWrapper(TMAuthentication.Builder builder, UserDetailsWrapper userDetailsWrapper) {
        builder.userDetailsWrapper = userDetailsWrapper;
    }

    /**
     * Untyped bridge for the MembersInjector interface; passing anything other than a
     * TMAuthentication.Builder throws ClassCastException at the cast.
     */
    public void injectMembers(Object o) {
        injectMembers((TMAuthentication.Builder) o);
    }

    /**
     * Calls get() on every provider once per builder, in constructor order, and overwrites any
     * value the builder already held. If a provider throws, the fields set before it stay assigned
     * and the later ones are left untouched.
     */
    public void injectMembers(TMAuthentication.Builder builder) {
        injectAuthRepository(builder, (AuthRepository) this.authRepositoryProvider.get());
        injectLogoutWrapper(builder, (LogoutWrapper) this.logoutWrapperProvider.get());
        injectUserDetailsWrapper(builder, (UserDetailsWrapper) this.userDetailsWrapperProvider.get());
        injectRefreshTokenWrapper(builder, (RefreshTokenWrapper) this.refreshTokenWrapperProvider.get());
        injectMfaTokenVerifierWrapper(builder, (DeviceTokenVerifierWrapper) this.mfaTokenVerifierWrapperProvider.get());
        injectLocalUserDetailsWrapper(builder, (LocalUserDetailsWrapper) this.localUserDetailsWrapperProvider.get());
    }
}
