/*
 * Wires the federated-login object graph for Dagger. A Builder collects seven required inputs, and
 * build() checks them and creates a FederatedComponentImpl. That parent hands out subcomponent
 * builders for user details, login and token refresh. Each subcomponent keeps a reference to the
 * parent, reads its stored strings, Context and Retrofit directly, and calls the parent's
 * authRepoImpl() for storage access. No provider method caches its result, so every request or
 * injection builds fresh objects, including a new AuthRepositoryImpl each time one is needed. The
 * parent also fills a TMAuthentication.Builder with repository, logout, details, refresh, MFA and
 * local-details wrappers.
 */
package com.dranotix.authenticationsdk.internal.di;

import dagger.internal.Preconditions;
import android.content.Context;

import com.dranotix.authenticationsdk.TMAuthentication;
import com.dranotix.authenticationsdk.TMAuthentication_Builder_MembersInjector;
import com.dranotix.authenticationsdk.TMXDeploymentEnvironment;
import com.dranotix.authenticationsdk.internal.federated.data.FederatedLoginRepository;
import com.dranotix.authenticationsdk.internal.federated.data.FederatedRefreshRepository;
import com.dranotix.authenticationsdk.internal.federated.di.FederatedDetailsComponent;
import com.dranotix.authenticationsdk.internal.federated.di.FederatedLoginComponent;
import com.dranotix.authenticationsdk.internal.federated.di.FederatedLoginComponent_LoginModule_Companion_ProvidesLoginService$AuthenticationSDK_productionReleaseFactory;
import com.dranotix.authenticationsdk.internal.federated.di.FederatedRefreshComponent;
import com.dranotix.authenticationsdk.internal.federated.di.FederatedRefreshComponent_TokenRefreshModule_Companion_ProvidesRefreshService$AuthenticationSDK_productionReleaseFactory;
import com.dranotix.authenticationsdk.internal.federated.domain.FederatedDetailsWrapper;
import com.dranotix.authenticationsdk.internal.federated.domain.FederatedLogoutWrapper;
import com.dranotix.authenticationsdk.internal.federated.domain.FederatedTokenFetcher;
import com.dranotix.authenticationsdk.internal.federated.domain.FederatedTokenRefresh;
import com.dranotix.authenticationsdk.internal.federated.domain.FederatedTokenRefreshWrapper;
import com.dranotix.authenticationsdk.internal.federated.presentation.FederatedLoginScreen;
import com.dranotix.authenticationsdk.internal.federated.presentation.FederatedLoginScreen_MembersInjector;
import com.dranotix.authenticationsdk.internal.federated.presentation.FederatedLoginViewModel;
import com.dranotix.authenticationsdk.internal.login.data.AuthRepository;
import com.dranotix.authenticationsdk.internal.login.domain.AuthDataDeleter;
import com.dranotix.authenticationsdk.internal.login.domain.AuthDataSaver;
import com.dranotix.authenticationsdk.internal.login.domain.RefreshTokenWrapper;
import com.dranotix.authenticationsdk.internal.mfa.domain.DeviceTokenVerifierWrapper;
import com.dranotix.authenticationsdk.internal.modernaccounts.domain.HeadersBuilder;
import com.dranotix.authenticationsdk.internal.userDetails.data.UserDetailsLocalRepository;
import com.dranotix.authenticationsdk.internal.userDetails.data.UserDetailsRepository;
import com.dranotix.authenticationsdk.internal.userDetails.di.LocalUserDetailsModule_Companion_ProvidesUserDetailsLocalRepository$AuthenticationSDK_productionReleaseFactory;
import com.dranotix.authenticationsdk.internal.userDetails.di.UserDetailsRepositoryModule_Companion_ProvidesUserDetailsRepository$AuthenticationSDK_productionReleaseFactory;
import com.dranotix.authenticationsdk.internal.userDetails.domain.LocalUserDetailsWrapperImpl;
import com.dranotix.authenticationsdk.internal.userDetails.domain.UserDetailsFetcher;
import com.dranotix.authenticationsdk.internal.userDetails.domain.UserDetailsFetcherImpl;


import java.util.Objects;

import retrofit2.Retrofit;

/**
 * The private constructor blocks instances; the only entry point is the static builder().
 */
public final class DaggerFederatedComponent {
  private DaggerFederatedComponent() {
  }

  /**
   * Returns a new, empty Builder on every call. Callers must set all seven inputs before build()
   * or it throws.
   */
  public static FederatedComponent.Builder builder() {
    return new Builder();
  }

  /**
   * Holds the inputs until build(). Every setter rejects null at once with NullPointerException,
   * so the checks in build() only catch values that were never set. Each setter returns this for
   * chaining, and calling a setter twice keeps the last value.
   */
  public static final class Builder implements FederatedComponent.Builder {
    private String appName;

    private Context applicationContext;

    private TMAuthentication.ColorTheme colors;

    private String consumerKey;

    private TMXDeploymentEnvironment environment;

    private Retrofit retrofit;

    private String uniqueId;

    private Builder() {
    }

    @Override
    public Builder appName(String appName) {
      this.appName = Objects.requireNonNull(appName);
      return this;
    }

    @Override
    public Builder applicationContext(Context applicationContext) {
      this.applicationContext = Objects.requireNonNull(applicationContext);
      return this;
    }

    @Override
    public Builder colors(TMAuthentication.ColorTheme colors) {
      this.colors = Objects.requireNonNull(colors);
      return this;
    }

    @Override
    public Builder consumerKey(String consumerKey) {
      this.consumerKey = Objects.requireNonNull(consumerKey);
      return this;
    }

    @Override
    public Builder environment(TMXDeploymentEnvironment environment) {
      this.environment = Objects.requireNonNull(environment);
      return this;
    }

    @Override
    public Builder retrofit(Retrofit retrofit) {
      this.retrofit = Objects.requireNonNull(retrofit);
      return this;
    }

    @Override
    public Builder uniqueId(String uniqueId) {
      this.uniqueId = Objects.requireNonNull(uniqueId);
      return this;
    }

    @Override
    public FederatedComponent build() {
      // checkBuilderRequirement throws IllegalStateException while a field is still null. The
      // checks run in this order, so when several inputs are missing, the Retrofit one is reported
      // first. For example, a builder with only appName set fails on Retrofit.
      Preconditions.checkBuilderRequirement(retrofit, Retrofit.class);
      Preconditions.checkBuilderRequirement(consumerKey, String.class);
      Preconditions.checkBuilderRequirement(uniqueId, String.class);
      Preconditions.checkBuilderRequirement(environment, TMXDeploymentEnvironment.class);
      Preconditions.checkBuilderRequirement(applicationContext, Context.class);
      Preconditions.checkBuilderRequirement(colors, TMAuthentication.ColorTheme.class);
      Preconditions.checkBuilderRequirement(appName, String.class);
      // The component copies the builder's references into final fields. Later setter calls on
      // this Builder don't change a component already built, and a second build() creates a
      // separate component.
      return new FederatedComponentImpl(appName, applicationContext, colors, consumerKey, environment, retrofit, uniqueId);
    }
  }

  /**
   * Takes no inputs of its own. Each build() creates a new details subcomponent tied to the same
   * parent.
   */
  public static final class FederatedDetailsComponentBuilder implements FederatedDetailsComponent.Builder {
    private final FederatedComponentImpl federatedComponentImpl;

    private FederatedDetailsComponentBuilder(FederatedComponentImpl federatedComponentImpl) {
      this.federatedComponentImpl = federatedComponentImpl;
    }

    @Override
    public FederatedDetailsComponent build() {
      return new FederatedDetailsComponentImpl(federatedComponentImpl);
    }
  }

  /**
   * Like the details builder: each build() yields a new login subcomponent sharing this parent.
   */
  public static final class FederatedLoginComponentBuilder implements FederatedLoginComponent.Builder {
    private final FederatedComponentImpl federatedComponentImpl;

    private FederatedLoginComponentBuilder(FederatedComponentImpl federatedComponentImpl) {
      this.federatedComponentImpl = federatedComponentImpl;
    }

    @Override
    public FederatedLoginComponent build() {
      return new FederatedLoginComponentImpl(federatedComponentImpl);
    }
  }

  /**
   * Each build() yields a new refresh subcomponent sharing this parent. The parent also passes
   * instances of this builder into FederatedTokenRefreshWrapper.
   */
  public static final class FederatedRefreshComponentBuilder implements FederatedRefreshComponent.Builder {
    private final FederatedComponentImpl federatedComponentImpl;

    private FederatedRefreshComponentBuilder(FederatedComponentImpl federatedComponentImpl) {
      this.federatedComponentImpl = federatedComponentImpl;
    }

    @Override
    public FederatedRefreshComponent build() {
      return new FederatedRefreshComponentImpl(federatedComponentImpl);
    }
  }

  /**
   * Parent component. The subcomponents are nested classes of the same outer class, so they can
   * read these private final fields directly.
   */
  public static final class FederatedComponentImpl implements FederatedComponent {
    /**
     * Self-reference handed to every subcomponent builder, so all subcomponents read the same
     * parent state.
     */
    private final FederatedComponentImpl federatedComponentImpl = this;

    private final String appName;

    private final Context applicationContext;

    private final TMAuthentication.ColorTheme colors;

    private final String consumerKey;

    private final Retrofit retrofit;

    private final String uniqueId;

    /**
     * Only Builder.build() calls this, and it has already confirmed that every argument is
     * non-null.
     */
    private FederatedComponentImpl(String appName, Context applicationContextParam,
        TMAuthentication.ColorTheme colorsParam, String consumerKeyParam,
        TMXDeploymentEnvironment environmentParam, Retrofit retrofitParam,
        String uniqueIdParam) {
      this.appName = appName;
      this.applicationContext = applicationContextParam;
      this.consumerKey = consumerKeyParam;
      this.colors = colorsParam;
      this.retrofit = retrofitParam;
      this.uniqueId = uniqueIdParam;
    }

    @Override
    public FederatedDetailsComponent.Builder detailsComponentBuilder() {
      return new FederatedDetailsComponentBuilder(federatedComponentImpl);
    }

    @Override
    public RefreshTokenWrapper getRefreshTokenWrapper() {
      // Builds a new FederatedTokenRefreshWrapper on each call; nothing is cached.
      return federatedTokenRefreshWrapper();
    }

    @Override
    public TMAuthentication.ColorTheme getSdkColors() {
      return colors;
    }

    @Override
    public void injectAuthenticationBuilder(TMAuthentication.Builder builder) {
      // Mutates the given builder in place through injectBuilder; the returned instance is
      // discarded.
      injectBuilder(builder);
    }

    @Override
    public FederatedLoginComponent.Builder loginComponentBuilder() {
      return new FederatedLoginComponentBuilder(federatedComponentImpl);
    }

    @Override
    public FederatedRefreshComponent.Builder refreshComponentBuilder() {
      return new FederatedRefreshComponentBuilder(federatedComponentImpl);
    }

    /**
     * Constructs the local user-details repository directly from the application context. It is
     * new on each call.
     */
    private UserDetailsLocalRepository.Impl localUserDetailsImpl() {
      return new UserDetailsLocalRepository.Impl(applicationContext);
    }

    private LocalUserDetailsWrapperImpl localUserDetailsWrapperImpl() {
      return new LocalUserDetailsWrapperImpl(localUserDetailsImpl());
    }

    private AuthDataDeleter authDataDeleter() {
      // Pairs a new auth repository with the consumer key; the logout wrapper uses it.
      return new AuthDataDeleter(authRepoImpl(), consumerKey);
    }

    private FederatedLogoutWrapper federatedLogoutWrapper() {
      return new FederatedLogoutWrapper(authDataDeleter());
    }

    private FederatedTokenRefreshWrapper federatedTokenRefreshWrapper() {
      // Passes a fresh subcomponent builder, not a built subcomponent. Each build() on that
      // builder yields a new FederatedRefreshComponentImpl tied to this parent.
      return new FederatedTokenRefreshWrapper(new FederatedRefreshComponentBuilder(federatedComponentImpl));
    }

    private FederatedDetailsWrapper federatedDetailsWrapper() {
      // Same pattern as the refresh wrapper: the wrapper gets a builder and can create details
      // subcomponents from it.
      return new FederatedDetailsWrapper(new FederatedDetailsComponentBuilder(federatedComponentImpl));
    }

    /**
     * Sets six members on the builder. Each injection gets its own object chain, so the injected
     * auth repository and the one inside the logout wrapper's deleter are different
     * AuthRepositoryImpl instances. The MFA slot always receives the NoImplementation variant.
     */
    private TMAuthentication.Builder injectBuilder(TMAuthentication.Builder instance) {
      TMAuthentication_Builder_MembersInjector.injectAuthRepository(instance, authRepoImpl());
      TMAuthentication_Builder_MembersInjector.injectLogoutWrapper(instance, federatedLogoutWrapper());
      TMAuthentication_Builder_MembersInjector.injectUserDetailsWrapper(instance, federatedDetailsWrapper());
      TMAuthentication_Builder_MembersInjector.injectRefreshTokenWrapper(instance, federatedTokenRefreshWrapper());
      TMAuthentication_Builder_MembersInjector.injectMfaTokenVerifierWrapper(instance, new DeviceTokenVerifierWrapper.NoImplementation());
      TMAuthentication_Builder_MembersInjector.injectLocalUserDetailsWrapper(instance, localUserDetailsWrapperImpl());
      return instance;
    }

    private AuthRepository.AuthRepositoryImpl authRepoImpl() {
      // Every auth repository in this graph comes through here, from the parent and from all three
      // subcomponents. Each one is built from the application context and the same
      // shared-preferences file name from the common module factory.
      return new AuthRepository.AuthRepositoryImpl(applicationContext, CommonModule_Companion_BindsCommonSharedPreferencesFileName$AuthenticationSDK_productionReleaseFactory.bindsCommonSharedPreferencesFileName$AuthenticationSDK_productionRelease());
    }
  }

  /**
   * Builds the chain behind detailsInteractor(): a Retrofit service, headers and a local
   * repository form the details repository. That repository, a new auth repository and the
   * consumer key then form the fetcher.
   */
  public static final class FederatedDetailsComponentImpl implements FederatedDetailsComponent {
    private final FederatedComponentImpl federatedComponentImpl;

    /**
     * Self-reference; nothing in this class reads it.
     */
    private final FederatedDetailsComponentImpl federatedDetailsComponentImpl = this;

    private FederatedDetailsComponentImpl(FederatedComponentImpl federatedComponentImpl) {
      this.federatedComponentImpl = federatedComponentImpl;
    }

    @Override
    public UserDetailsFetcher detailsInteractor() {
      return userDetailsFetcherImpl();
    }

    private HeadersBuilder headersBuilder() {
      // Headers are built from the parent's uniqueId, consumerKey and appName, in that order. The
      // login subcomponent builds them the same way.
      return new HeadersBuilder(federatedComponentImpl.uniqueId, federatedComponentImpl.consumerKey, federatedComponentImpl.appName);
    }

    private UserDetailsRepository.Service service() {
      return UserDetailsRepositoryModule_Companion_ProvidesUserDetailsRepository$AuthenticationSDK_productionReleaseFactory.providesUserDetailsRepository$AuthenticationSDK_productionRelease(federatedComponentImpl.retrofit);
    }

    private UserDetailsLocalRepository localUserDetails() {
      // Obtains the local repository through the module factory, while the parent's
      // localUserDetailsImpl() constructs UserDetailsLocalRepository.Impl itself. Both take only
      // the application context.
      return LocalUserDetailsModule_Companion_ProvidesUserDetailsLocalRepository$AuthenticationSDK_productionReleaseFactory.providesUserDetailsLocalRepository$AuthenticationSDK_productionRelease(federatedComponentImpl.applicationContext);
    }

    private UserDetailsRepository.UserDetailsRepoImpl userDetailsRepoImpl() {
      return new UserDetailsRepository.UserDetailsRepoImpl(service(), headersBuilder(), localUserDetails());
    }

    private UserDetailsFetcherImpl userDetailsFetcherImpl() {
      // The fetcher gets its own AuthRepositoryImpl from the parent, separate from any the parent
      // injected elsewhere.
      return new UserDetailsFetcherImpl(userDetailsRepoImpl(), federatedComponentImpl.authRepoImpl(), federatedComponentImpl.consumerKey);
    }
  }

  /**
   * Serves only screen injection. A login service and headers form the login repository, and a new
   * auth repository with the consumer key forms the saver. Both then feed the token fetcher, which
   * backs the view-model factory.
   */
  public static final class FederatedLoginComponentImpl implements FederatedLoginComponent {
    private final FederatedLoginComponentImpl federatedLoginComponentImpl = this;

    private final FederatedComponentImpl federatedComponentImpl;

    private FederatedLoginComponentImpl(FederatedComponentImpl federatedComponentImpl) {
      this.federatedComponentImpl = federatedComponentImpl;
    }

    @Override
    public void injectFederatedScreen(FederatedLoginScreen federatedLoginScreen) {
      injectFederatedLoginScreen(federatedLoginScreen);
    }

    private FederatedLoginRepository.Service service() {
      // Creates the login service from the parent's shared Retrofit instance on every call.
      return FederatedLoginComponent_LoginModule_Companion_ProvidesLoginService$AuthenticationSDK_productionReleaseFactory.providesLoginService$AuthenticationSDK_productionRelease(federatedComponentImpl.retrofit);
    }

    private HeadersBuilder headersBuilder() {
      return new HeadersBuilder(federatedComponentImpl.uniqueId, federatedComponentImpl.consumerKey, federatedComponentImpl.appName);
    }

    private FederatedLoginRepository.Impl loginRepoImpl() {
      return new FederatedLoginRepository.Impl(service(), headersBuilder());
    }

    private AuthDataSaver authDataSaver() {
      return new AuthDataSaver(federatedComponentImpl.authRepoImpl(), federatedComponentImpl.consumerKey);
    }

    private FederatedTokenFetcher federatedTokenFetcher() {
      return new FederatedTokenFetcher(loginRepoImpl(), authDataSaver());
    }

    private FederatedLoginViewModel.Factory factory() {
      return new FederatedLoginViewModel.Factory(federatedTokenFetcher());
    }

    private FederatedLoginScreen injectFederatedLoginScreen(FederatedLoginScreen instance) {
      // The screen receives only the view-model factory. Each injection builds a fresh factory
      // with a new fetcher, repository and saver.
      FederatedLoginScreen_MembersInjector.injectViewModelFactory(instance, factory());
      return instance;
    }
  }

  /**
   * Builds refresh interactors. Each refreshInteractor() call creates a new FederatedTokenRefresh
   * with its own repository and saver.
   */
  public static final class FederatedRefreshComponentImpl implements FederatedRefreshComponent {
    private final FederatedComponentImpl federatedComponentImpl;

    private final FederatedRefreshComponentImpl federatedRefreshComponentImpl = this;

    private FederatedRefreshComponentImpl(FederatedComponentImpl federatedComponentImpl) {
      this.federatedComponentImpl = federatedComponentImpl;
    }

    @Override
    public FederatedTokenRefresh refreshInteractor() {
      return new FederatedTokenRefresh(refreshRepoImpl(), authDataSaver());
    }

    private FederatedRefreshRepository.Service service() {
      // Creates the refresh service from the parent's Retrofit instance on every call.
      return FederatedRefreshComponent_TokenRefreshModule_Companion_ProvidesRefreshService$AuthenticationSDK_productionReleaseFactory.providesRefreshService$AuthenticationSDK_productionRelease(federatedComponentImpl.retrofit);
    }

    private FederatedRefreshRepository.Impl refreshRepoImpl() {
      // The refresh repository and the saver each get a separate AuthRepositoryImpl from the
      // parent. Both use the same preferences file name and consumer key.
      return new FederatedRefreshRepository.Impl(federatedComponentImpl.authRepoImpl(), federatedComponentImpl.consumerKey, service());
    }

    private AuthDataSaver authDataSaver() {
      // Built the same way as the login subcomponent's saver: a new auth repository plus the
      // consumer key.
      return new AuthDataSaver(federatedComponentImpl.authRepoImpl(), federatedComponentImpl.consumerKey);
    }
  }
}
