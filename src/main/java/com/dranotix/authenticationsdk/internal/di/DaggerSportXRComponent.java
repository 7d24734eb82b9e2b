/*
 * Wires the SportXR sign-in variant of the authentication SDK: a top-level component built from
 * eight required settings, plus four child components for login, logout, token refresh and user
 * details that read those settings straight from the parent. A caller gets a Builder from
 * builder(), sets every value and calls build(). The resulting component then either fills a
 * TMAuthentication.Builder with repositories and wrappers or hands out child builders. The login,
 * logout and refresh children must be given a SportXR value before build(), while the details
 * child needs nothing more. No provider method caches its result: each call constructs fresh
 * instances, so anything they share comes only through the context, file name, Retrofit instance
 * and strings they are all given.
 */
package com.dranotix.authenticationsdk.internal.di;

import dagger.internal.Preconditions;
import android.content.Context;

import com.dranotix.authenticationsdk.SportXR;
import com.dranotix.authenticationsdk.TMAuthentication;
import com.dranotix.authenticationsdk.TMAuthentication_Builder_MembersInjector;
import com.dranotix.authenticationsdk.TMXDeploymentEnvironment;
import com.dranotix.authenticationsdk.internal.login.data.AuthRepository;
import com.dranotix.authenticationsdk.internal.login.domain.AuthDataDeleter;
import com.dranotix.authenticationsdk.internal.login.domain.AuthDataSaver;
import com.dranotix.authenticationsdk.internal.login.domain.RefreshTokenWrapper;
import com.dranotix.authenticationsdk.internal.mfa.domain.DeviceTokenVerifierWrapper;
import com.dranotix.authenticationsdk.internal.modernaccounts.domain.HeadersBuilder;
import com.dranotix.authenticationsdk.internal.sportxr.data.SportXRLoginRepository;
import com.dranotix.authenticationsdk.internal.sportxr.data.SportXRLogoutRepository;
import com.dranotix.authenticationsdk.internal.sportxr.data.SportXRRefreshRepository;
import com.dranotix.authenticationsdk.internal.sportxr.di.SportXRDetailsComponent;
import com.dranotix.authenticationsdk.internal.sportxr.di.SportXRLoginComponent;
import com.dranotix.authenticationsdk.internal.sportxr.di.SportXRLoginComponent_LoginModule_Companion_ProvidesLoginService$AuthenticationSDK_productionReleaseFactory;
import com.dranotix.authenticationsdk.internal.sportxr.di.SportXRLogoutComponent;
import com.dranotix.authenticationsdk.internal.sportxr.di.SportXRLogoutComponent_LogoutModule_Companion_ProvidesLogoutService$AuthenticationSDK_productionReleaseFactory;
import com.dranotix.authenticationsdk.internal.sportxr.di.SportXRRefreshComponent;
import com.dranotix.authenticationsdk.internal.sportxr.di.SportXRRefreshComponent_RefreshModule_Companion_ProvidesRefreshService$AuthenticationSDK_productionReleaseFactory;
import com.dranotix.authenticationsdk.internal.sportxr.domain.SportXRDetailsWrapper;
import com.dranotix.authenticationsdk.internal.sportxr.domain.SportXRLogoutInteractor;
import com.dranotix.authenticationsdk.internal.sportxr.domain.SportXRLogoutWrapper;
import com.dranotix.authenticationsdk.internal.sportxr.domain.SportXRTokenFetcher;
import com.dranotix.authenticationsdk.internal.sportxr.domain.SportXRTokenRefresh;
import com.dranotix.authenticationsdk.internal.sportxr.domain.SportXRTokenRefreshWrapper;
import com.dranotix.authenticationsdk.internal.sportxr.domain.SportXRUrlBuilder;
import com.dranotix.authenticationsdk.internal.sportxr.domain.SportXRUserDetailsFetcher;
import com.dranotix.authenticationsdk.internal.sportxr.presentation.SportXRLoginScreen;
import com.dranotix.authenticationsdk.internal.sportxr.presentation.SportXRLoginScreen_MembersInjector;
import com.dranotix.authenticationsdk.internal.sportxr.presentation.SportXRViewModel;
import com.dranotix.authenticationsdk.internal.userDetails.data.UserDetailsLocalRepository;
import com.dranotix.authenticationsdk.internal.userDetails.data.UserDetailsRepository;
import com.dranotix.authenticationsdk.internal.userDetails.di.LocalUserDetailsModule_Companion_ProvidesUserDetailsLocalRepository$AuthenticationSDK_productionReleaseFactory;
import com.dranotix.authenticationsdk.internal.userDetails.di.UserDetailsRepositoryModule_Companion_ProvidesUserDetailsRepository$AuthenticationSDK_productionReleaseFactory;
import com.dranotix.authenticationsdk.internal.userDetails.domain.LocalUserDetailsWrapperImpl;
import com.dranotix.authenticationsdk.internal.userDetails.domain.UserDetailsFetcher;

import java.util.Objects;


import kotlin.jvm.internal.DefaultConstructorMarker;

import retrofit2.Retrofit;

/**
 * Has no instances; builder() is the only way in.
 */
public final class DaggerSportXRComponent {
    private DaggerSportXRComponent() {
    }

    /**
     * Each call returns a new, empty Builder, so components built from different builders share no
     * configuration.
     */
    public static SportXRComponent.Builder builder() {
        return new Builder(null);
    }

    /**
     * Holds the configuration that every child component reads through its sportXRComponentImpl
     * reference instead of receiving copies.
     */
    public static final class SportXRComponentImpl implements SportXRComponent {
        private final Context applicationContext;
        private final String appName;
        private final String baseUrl;
        private final TMAuthentication.ColorTheme colors;
        private final String consumerKey;
        private final Retrofit retrofit;
        /**
         * Always points at this instance; it is handed to every child builder so children can
         * reach the parent's private fields and provider methods such as authRepositoryImpl().
         */
        private final SportXRComponentImpl sportXRComponentImpl;
        private final String uniqueId;

        /**
         * Public entry used by Builder.build(); the marker argument is always null here and is
         * ignored, and all work happens in the private constructor.
         */
        public SportXRComponentImpl(Retrofit retrofit, String consumerKey, String uniqueId, TMXDeploymentEnvironment environment, Context applicationContext, TMAuthentication.ColorTheme colors, String appName, String baseUrl, DefaultConstructorMarker marker) {
            this(retrofit, consumerKey, uniqueId, environment, applicationContext, colors, appName, baseUrl);
        }

        private SportXRComponentImpl(Retrofit retrofit, String consumerKey, String uniqueId, TMXDeploymentEnvironment environment, Context context, TMAuthentication.ColorTheme colorTheme, String appName, String baseUrl) {
            this.sportXRComponentImpl = this;
            this.applicationContext = context;
            this.consumerKey = consumerKey;
            this.colors = colorTheme;
            this.retrofit = retrofit;
            this.baseUrl = baseUrl;
            this.uniqueId = uniqueId;
            this.appName = appName;
        }

        @Override
        public RefreshTokenWrapper getRefreshTokenWrapper() {
            return sportXRTokenRefreshWrapper();
        }

        @Override
        public TMAuthentication.ColorTheme getSdkColors() {
            return this.colors;
        }

        @Override
        public void injectAuthenticationBuilder(TMAuthentication.Builder builder) {
            injectBuilder(builder);
        }

        @Override
        public SportXRDetailsComponent.Builder detailsComponentBuilder() {
            return new SportXRDetailsComponentBuilder(this.sportXRComponentImpl, (DefaultConstructorMarker) null);
        }

        @Override
        public SportXRLoginComponent.Builder loginComponentBuilder() {
            return new SportXRLoginComponentBuilder(this.sportXRComponentImpl, (DefaultConstructorMarker) null);
        }

        @Override
        public SportXRLogoutComponent.Builder logoutComponentBuilder() {
            return new SportXRLogoutComponentBuilder(this.sportXRComponentImpl, (DefaultConstructorMarker) null);
        }

        @Override
        public SportXRRefreshComponent.Builder refreshComponentBuilder() {
            return new SportXRRefreshComponentBuilder(this.sportXRComponentImpl, (DefaultConstructorMarker) null);
        }

        /**
         * Creates a new repository on every call from the application context and the file name
         * supplied by the CommonModule factory. One injectBuilder call therefore makes several
         * separate instances, one directly and one inside the logout wrapper's deleter.
         */
        private AuthRepository.AuthRepositoryImpl authRepositoryImpl() {
            return new AuthRepository.AuthRepositoryImpl(this.applicationContext, CommonModule_Companion_BindsCommonSharedPreferencesFileName$AuthenticationSDK_productionReleaseFactory.bindsCommonSharedPreferencesFileName$AuthenticationSDK_productionRelease());
        }

        /**
         * Builds the local user-details repository directly from the context; it is used only by
         * localUserDetailsWrapperImpl below.
         */
        private UserDetailsLocalRepository.Impl impl() {
            return new UserDetailsLocalRepository.Impl(this.applicationContext);
        }

        /**
         * Pairs a fresh auth repository with the consumer key; it is used only by the logout
         * wrapper.
         */
        private AuthDataDeleter authDataDeleter() {
            return new AuthDataDeleter(authRepositoryImpl(), this.consumerKey);
        }

        private LocalUserDetailsWrapperImpl localUserDetailsWrapperImpl() {
            return new LocalUserDetailsWrapperImpl(impl());
        }

        private SportXRDetailsWrapper sportXRDetailsWrapper() {
            // The wrapper gets a builder rather than a built component, so a details component is
            // created only when the wrapper calls build().
            return new SportXRDetailsWrapper(new SportXRDetailsComponentBuilder(this.sportXRComponentImpl, (DefaultConstructorMarker) null));
        }

        private SportXRLogoutWrapper sportXRLogoutWrapper() {
            // Takes an unbuilt logout builder, which still needs a SportXR value before it can be
            // built, plus a deleter bound to the consumer key.
            return new SportXRLogoutWrapper(new SportXRLogoutComponentBuilder(this.sportXRComponentImpl, (DefaultConstructorMarker) null), authDataDeleter());
        }

        private SportXRTokenRefreshWrapper sportXRTokenRefreshWrapper() {
            // Takes an unbuilt refresh builder; a refresh component can only be made once a
            // SportXR value is passed to data().
            return new SportXRTokenRefreshWrapper(new SportXRRefreshComponentBuilder(this.sportXRComponentImpl, (DefaultConstructorMarker) null));
        }

        /**
         * Sets six members on the builder, each a newly constructed object. The MFA verifier is
         * always DeviceTokenVerifierWrapper.NoImplementation in this component. It returns the
         * same builder it was given.
         */
        private TMAuthentication.Builder injectBuilder(TMAuthentication.Builder builder) {
            TMAuthentication_Builder_MembersInjector.injectAuthRepository(builder, authRepositoryImpl());
            TMAuthentication_Builder_MembersInjector.injectLogoutWrapper(builder, sportXRLogoutWrapper());
            TMAuthentication_Builder_MembersInjector.injectUserDetailsWrapper(builder, sportXRDetailsWrapper());
            TMAuthentication_Builder_MembersInjector.injectRefreshTokenWrapper(builder, sportXRTokenRefreshWrapper());
            TMAuthentication_Builder_MembersInjector.injectMfaTokenVerifierWrapper(builder, new DeviceTokenVerifierWrapper.NoImplementation());
            TMAuthentication_Builder_MembersInjector.injectLocalUserDetailsWrapper(builder, localUserDetailsWrapperImpl());
            return builder;
        }
    }

    /**
     * Every field stays null until its setter runs, and build() refuses to proceed while any of
     * them is still null.
     */
    public static final class Builder implements SportXRComponent.Builder {
        private String appName;
        private Context applicationContext;
        private String baseUrl;
        private TMAuthentication.ColorTheme colors;
        private String consumerKey;
        private TMXDeploymentEnvironment environment;
        private Retrofit retrofit;
        private String uniqueId;

        private Builder() {
        }

        /**
         * The marker is unused; callers pass null.
         */
        public Builder(DefaultConstructorMarker marker) {
            this();
        }

        @Override
        public SportXRComponent build() {
            // The checks run in field order, and the first value never set makes Dagger's
            // checkBuilderRequirement throw an IllegalStateException naming its type. No later
            // check runs after that.
            Preconditions.checkBuilderRequirement(this.retrofit, Retrofit.class);
            Preconditions.checkBuilderRequirement(this.consumerKey, String.class);
            Preconditions.checkBuilderRequirement(this.uniqueId, String.class);
            Preconditions.checkBuilderRequirement(this.environment, TMXDeploymentEnvironment.class);
            Preconditions.checkBuilderRequirement(this.applicationContext, Context.class);
            Preconditions.checkBuilderRequirement(this.colors, TMAuthentication.ColorTheme.class);
            Preconditions.checkBuilderRequirement(this.appName, String.class);
            Preconditions.checkBuilderRequirement(this.baseUrl, String.class);
            return new SportXRComponentImpl(this.retrofit, this.consumerKey, this.uniqueId, this.environment, this.applicationContext, this.colors, this.appName, this.baseUrl, (DefaultConstructorMarker) null);
        }

        /**
         * Setters can be called in any order and more than once; the last value given wins.
         */
        @Override
        public Builder retrofit(Retrofit retrofit) {
            // A null argument fails here with a NullPointerException, so build() only has to catch
            // values that were never set.
            Objects.requireNonNull(retrofit);
            this.retrofit = retrofit;
            return this;
        }

        @Override
        public Builder consumerKey(String consumerKey) {
            Objects.requireNonNull(consumerKey);
            this.consumerKey = consumerKey;
            return this;
        }

        @Override
        public Builder uniqueId(String uniqueId) {
            Objects.requireNonNull(uniqueId);
            this.uniqueId = uniqueId;
            return this;
        }

        @Override
        public Builder environment(TMXDeploymentEnvironment environment) {
            Objects.requireNonNull(environment);
            this.environment = environment;
            return this;
        }

        @Override
        public Builder applicationContext(Context context) {
            // The context is stored as given and used later for every repository that needs one.
            Objects.requireNonNull(context);
            this.applicationContext = context;
            return this;
        }

        @Override
        public Builder colors(TMAuthentication.ColorTheme colorTheme) {
            Objects.requireNonNull(colorTheme);
            this.colors = colorTheme;
            return this;
        }

        @Override
        public Builder appName(String appName) {
            Objects.requireNonNull(appName);
            this.appName = appName;
            return this;
        }

        @Override
        public Builder baseUrl(String baseUrl) {
            // This base URL feeds the login, logout and refresh services and the login URL
            // builder, but not the user-details service.
            Objects.requireNonNull(baseUrl);
            this.baseUrl = baseUrl;
            return this;
        }
    }

    /**
     * Collects the one per-call input, a SportXR value, on top of the parent's configuration.
     */
    public static final class SportXRRefreshComponentBuilder implements SportXRRefreshComponent.Builder {
        private SportXR data;
        private final SportXRComponentImpl sportXRComponentImpl;

        public SportXRRefreshComponentBuilder(SportXRComponentImpl sportXRComponentImpl, DefaultConstructorMarker marker) {
            this(sportXRComponentImpl);
        }

        private SportXRRefreshComponentBuilder(SportXRComponentImpl sportXRComponentImpl) {
            this.sportXRComponentImpl = sportXRComponentImpl;
        }

        @Override
        public SportXRRefreshComponent build() {
            // Throws if data(SportXR) was never called; a null value is already rejected by the
            // setter.
            Preconditions.checkBuilderRequirement(this.data, SportXR.class);
            return new SportXRRefreshComponentImpl(this.sportXRComponentImpl, this.data, (DefaultConstructorMarker) null);
        }

        @Override
        public SportXRRefreshComponentBuilder data(SportXR sportXR) {
            Objects.requireNonNull(sportXR);
            this.data = sportXR;
            return this;
        }
    }

    /**
     * Builds the token-refresh interactor from the parent's Retrofit instance, base URL and
     * consumer key and from the SportXR value it was built with.
     */
    public static final class SportXRRefreshComponentImpl implements SportXRRefreshComponent {
        private final SportXR data;
        private final SportXRComponentImpl sportXRComponentImpl;
        private final SportXRRefreshComponentImpl sportXRRefreshComponentImpl;

        public SportXRRefreshComponentImpl(SportXRComponentImpl sportXRComponentImpl, SportXR sportXR, DefaultConstructorMarker marker) {
            this(sportXRComponentImpl, sportXR);
        }

        private SportXRRefreshComponentImpl(SportXRComponentImpl sportXRComponentImpl, SportXR sportXR) {
            this.sportXRRefreshComponentImpl = this;
            this.sportXRComponentImpl = sportXRComponentImpl;
            this.data = sportXR;
        }

        @Override
        public SportXRTokenRefresh refreshInteractor() {
            return new SportXRTokenRefresh(impl(), authDataSaver());
        }

        private SportXRRefreshRepository.Service service() {
            // The refresh service is derived from the shared Retrofit instance and the parent's
            // base URL.
            return SportXRRefreshComponent_RefreshModule_Companion_ProvidesRefreshService$AuthenticationSDK_productionReleaseFactory.providesRefreshService$AuthenticationSDK_productionRelease(this.sportXRComponentImpl.retrofit, this.sportXRComponentImpl.baseUrl);
        }

        private SportXRRefreshRepository.Impl impl() {
            // The repository gets the service, the consumer key, a fresh auth repository and this
            // component's SportXR value.
            return new SportXRRefreshRepository.Impl(service(), this.sportXRComponentImpl.consumerKey, this.sportXRComponentImpl.authRepositoryImpl(), this.data);
        }

        private AuthDataSaver authDataSaver() {
            // Pairs a fresh auth repository with the consumer key; the refresh interactor receives
            // it as its second argument.
            return new AuthDataSaver(this.sportXRComponentImpl.authRepositoryImpl(), this.sportXRComponentImpl.consumerKey);
        }
    }

    /**
     * Needs no input beyond the parent, so build() cannot fail.
     */
    public static final class SportXRDetailsComponentBuilder implements SportXRDetailsComponent.Builder {
        private final SportXRComponentImpl sportXRComponentImpl;

        public SportXRDetailsComponentBuilder(SportXRComponentImpl sportXRComponentImpl, DefaultConstructorMarker marker) {
            this(sportXRComponentImpl);
        }

        private SportXRDetailsComponentBuilder(SportXRComponentImpl sportXRComponentImpl) {
            this.sportXRComponentImpl = sportXRComponentImpl;
        }

        @Override
        public SportXRDetailsComponent build() {
            return new SportXRDetailsComponentImpl(this.sportXRComponentImpl, (DefaultConstructorMarker) null);
        }
    }

    public static final class SportXRDetailsComponentImpl implements SportXRDetailsComponent {
        private final SportXRComponentImpl sportXRComponentImpl;
        private final SportXRDetailsComponentImpl sportXRDetailsComponentImpl;

        public SportXRDetailsComponentImpl(SportXRComponentImpl sportXRComponentImpl, DefaultConstructorMarker marker) {
            this(sportXRComponentImpl);
        }

        private SportXRDetailsComponentImpl(SportXRComponentImpl sportXRComponentImpl) {
            this.sportXRDetailsComponentImpl = this;
            this.sportXRComponentImpl = sportXRComponentImpl;
        }

        @Override
        public UserDetailsFetcher detailsInteractor() {
            return sportXRUserDetailsFetcher();
        }

        private UserDetailsRepository.Service service() {
            // Unlike the SportXR login, logout and refresh services, this one is built from the
            // Retrofit instance alone, with no base URL.
            return UserDetailsRepositoryModule_Companion_ProvidesUserDetailsRepository$AuthenticationSDK_productionReleaseFactory.providesUserDetailsRepository$AuthenticationSDK_productionRelease(this.sportXRComponentImpl.retrofit);
        }

        private UserDetailsLocalRepository userDetailsLocalRepository() {
            // Obtained through the user-details module factory, whereas the parent's impl()
            // constructs UserDetailsLocalRepository.Impl directly.
            return LocalUserDetailsModule_Companion_ProvidesUserDetailsLocalRepository$AuthenticationSDK_productionReleaseFactory.providesUserDetailsLocalRepository$AuthenticationSDK_productionRelease(this.sportXRComponentImpl.applicationContext);
        }

        private UserDetailsRepository.UserDetailsRepoImpl userDetailsRepoImpl() {
            // Combines the remote service, request headers and local repository; each piece is
            // built fresh.
            return new UserDetailsRepository.UserDetailsRepoImpl(service(), headersBuilder(), userDetailsLocalRepository());
        }

        private HeadersBuilder headersBuilder() {
            // Headers are built from the unique id, consumer key and app name, all taken from the
            // parent.
            return new HeadersBuilder(this.sportXRComponentImpl.uniqueId, this.sportXRComponentImpl.consumerKey, this.sportXRComponentImpl.appName);
        }

        private SportXRUserDetailsFetcher sportXRUserDetailsFetcher() {
            // The fetcher gets the remote details repository, its own fresh auth repository and
            // the consumer key.
            return new SportXRUserDetailsFetcher(userDetailsRepoImpl(), this.sportXRComponentImpl.authRepositoryImpl(), this.sportXRComponentImpl.consumerKey);
        }
    }

    /**
     * Holds the SportXR value that build() requires before it creates a logout component.
     */
    public static final class SportXRLogoutComponentBuilder implements SportXRLogoutComponent.Builder {
        private SportXR data;
        private final SportXRComponentImpl sportXRComponentImpl;

        public SportXRLogoutComponentBuilder(SportXRComponentImpl sportXRComponentImpl, DefaultConstructorMarker marker) {
            this(sportXRComponentImpl);
        }

        private SportXRLogoutComponentBuilder(SportXRComponentImpl sportXRComponentImpl) {
            this.sportXRComponentImpl = sportXRComponentImpl;
        }

        @Override
        public SportXRLogoutComponent build() {
            // Throws if data(SportXR) has not been called.
            Preconditions.checkBuilderRequirement(this.data, SportXR.class);
            return new SportXRLogoutComponentImpl(this.sportXRComponentImpl, this.data, (DefaultConstructorMarker) null);
        }

        @Override
        public SportXRLogoutComponentBuilder data(SportXR sportXR) {
            Objects.requireNonNull(sportXR);
            this.data = sportXR;
            return this;
        }
    }

    public static final class SportXRLogoutComponentImpl implements SportXRLogoutComponent {
        private final SportXRComponentImpl sportXRComponentImpl;
        private final SportXRLogoutComponentImpl sportXRLogoutComponentImpl;

        public SportXRLogoutComponentImpl(SportXRComponentImpl sportXRComponentImpl, SportXR sportXR, DefaultConstructorMarker marker) {
            this(sportXRComponentImpl, sportXR);
        }

        private SportXRLogoutComponentImpl(SportXRComponentImpl sportXRComponentImpl, SportXR sportXR) {
            this.sportXRLogoutComponentImpl = this;
            this.sportXRComponentImpl = sportXRComponentImpl;
        }

        @Override
        public SportXRLogoutInteractor logoutInteractor() {
            return impl();
        }

        private SportXRLogoutInteractor.Impl impl() {
            return new SportXRLogoutInteractor.Impl(impl2());
        }

        private SportXRLogoutRepository.Impl impl2() {
            // The logout repository receives the service, a fresh auth repository and the consumer
            // key.
            return new SportXRLogoutRepository.Impl(service(), this.sportXRComponentImpl.authRepositoryImpl(), this.sportXRComponentImpl.consumerKey);
        }

        private SportXRLogoutRepository.Service service() {
            // Derived from the shared Retrofit instance and the parent's base URL.
            return SportXRLogoutComponent_LogoutModule_Companion_ProvidesLogoutService$AuthenticationSDK_productionReleaseFactory.providesLogoutService$AuthenticationSDK_productionRelease(this.sportXRComponentImpl.retrofit, this.sportXRComponentImpl.baseUrl);
        }
    }

    /**
     * Requires data(SportXR) before build(), like the logout and refresh builders.
     */
    public static final class SportXRLoginComponentBuilder implements SportXRLoginComponent.Builder {
        private SportXR data;
        private final SportXRComponentImpl sportXRComponentImpl;

        public SportXRLoginComponentBuilder(SportXRComponentImpl sportXRComponentImpl, DefaultConstructorMarker marker) {
            this(sportXRComponentImpl);
        }

        private SportXRLoginComponentBuilder(SportXRComponentImpl sportXRComponentImpl) {
            this.sportXRComponentImpl = sportXRComponentImpl;
        }

        @Override
        public SportXRLoginComponent build() {
            // Throws if data(SportXR) was never called.
            Preconditions.checkBuilderRequirement(this.data, SportXR.class);
            return new SportXRLoginComponentImpl(this.sportXRComponentImpl, this.data, (DefaultConstructorMarker) null);
        }

        @Override
        public SportXRLoginComponentBuilder data(SportXR sportXR) {
            Objects.requireNonNull(sportXR);
            this.data = sportXR;
            return this;
        }
    }

    /**
     * Supplies the login screen with a view-model factory built from this component's SportXR
     * value and the parent's configuration.
     */
    public static final class SportXRLoginComponentImpl implements SportXRLoginComponent {
        private final SportXR data;
        private final SportXRComponentImpl sportXRComponentImpl;
        private final SportXRLoginComponentImpl sportXRLoginComponentImpl;

        public SportXRLoginComponentImpl(SportXRComponentImpl sportXRComponentImpl, SportXR sportXR, DefaultConstructorMarker marker) {
            this(sportXRComponentImpl, sportXR);
        }

        private SportXRLoginComponentImpl(SportXRComponentImpl sportXRComponentImpl, SportXR sportXR) {
            this.sportXRLoginComponentImpl = this;
            this.sportXRComponentImpl = sportXRComponentImpl;
            this.data = sportXR;
        }

        @Override
        public void injectSportXRScreen(SportXRLoginScreen sportXRLoginScreen) {
            injectSportXRLoginScreen(sportXRLoginScreen);
        }

        private SportXRUrlBuilder sportXRUrlBuilder() {
            // The login URL builder combines this component's SportXR value with the parent's base
            // URL.
            return new SportXRUrlBuilder(this.data, this.sportXRComponentImpl.baseUrl);
        }

        private AuthDataSaver authDataSaver() {
            // Saves fetched tokens through a fresh auth repository keyed by the consumer key.
            return new AuthDataSaver(this.sportXRComponentImpl.authRepositoryImpl(), this.sportXRComponentImpl.consumerKey);
        }

        private SportXRLoginRepository.Impl impl2() {
            // The login repository is given the service and the SportXR value, but no consumer key
            // or auth repository.
            return new SportXRLoginRepository.Impl(service(), this.data);
        }

        private SportXRTokenFetcher.Impl impl() {
            // The token fetcher chains the login repository with the saver, so the fetching and
            // the saving use separate objects.
            return new SportXRTokenFetcher.Impl(impl2(), authDataSaver());
        }

        private SportXRViewModel.Factory sportXRViewModelFactory() {
            // The factory receives the URL builder and token fetcher; the view model itself is
            // created elsewhere from this factory.
            return new SportXRViewModel.Factory(sportXRUrlBuilder(), impl());
        }

        private SportXRLoginScreen injectSportXRLoginScreen(SportXRLoginScreen sportXRLoginScreen) {
            SportXRLoginScreen_MembersInjector.injectViewModelFactory(sportXRLoginScreen, sportXRViewModelFactory());
            return sportXRLoginScreen;
        }

        private SportXRLoginRepository.Service service() {
            // Derived from the shared Retrofit instance and the parent's base URL, like the logout
            // and refresh services.
            return SportXRLoginComponent_LoginModule_Companion_ProvidesLoginService$AuthenticationSDK_productionReleaseFactory.providesLoginService$AuthenticationSDK_productionRelease(this.sportXRComponentImpl.retrofit, this.sportXRComponentImpl.baseUrl);
        }
    }
}
