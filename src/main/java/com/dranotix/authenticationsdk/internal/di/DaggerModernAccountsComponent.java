/*
 * Builds, on demand, the objects behind the modern accounts login, logout, token refresh, user
 * details and MFA features, using Dagger's Preconditions and members injectors. A caller sets
 * seven values on Builder, and build() checks that each was supplied. The resulting
 * ModernAccountsComponentImpl keeps those values as root state, which every nested component reads
 * straight from the root's private fields. The root hands out builders for child components; the
 * login and logout children in turn hand out per-flow subcomponents that take a ModernAccountsData
 * and keep links to both the root and their parent. No factory method caches anything: each call
 * constructs new objects, so two requests for the same type yield distinct instances.
 */
package com.dranotix.authenticationsdk.internal.di;

import dagger.internal.Preconditions;
import android.content.Context;

import com.dranotix.authenticationsdk.ModernAccountsData;
import com.dranotix.authenticationsdk.TMAuthentication;
import com.dranotix.authenticationsdk.TMAuthentication_Builder_MembersInjector;
import com.dranotix.authenticationsdk.TMXDeploymentEnvironment;
import com.dranotix.authenticationsdk.internal.customtabs.ChromeCustomTabsClient;
import com.dranotix.authenticationsdk.internal.login.domain.AuthDataDeleter;
import com.dranotix.authenticationsdk.internal.login.domain.AuthDataSaver;
import com.dranotix.authenticationsdk.internal.login.domain.RefreshTokenWrapper;
import com.dranotix.authenticationsdk.internal.mfa.data.MFATokenRepository;
import com.dranotix.authenticationsdk.internal.mfa.data.MFATokenSaverRepository;
import com.dranotix.authenticationsdk.internal.mfa.data.MFAVerificationRepository;
import com.dranotix.authenticationsdk.internal.mfa.di.MFAComponent;
import com.dranotix.authenticationsdk.internal.mfa.di.MFAComponent_MFAModule_Companion_ProvidesCookieManagerFactory;
import com.dranotix.authenticationsdk.internal.mfa.di.MFAComponent_MFAModule_Companion_ProvidesMFAVerifierServiceFactory;
import com.dranotix.authenticationsdk.internal.mfa.di.MFAComponent_MFAModule_Companion_ProvidesServiceFactory;
import com.dranotix.authenticationsdk.internal.mfa.domain.DeviceVerificationInteractor;
import com.dranotix.authenticationsdk.internal.mfa.domain.MFATokenFetcher;
import com.dranotix.authenticationsdk.internal.mfa.domain.MFATokenVerifier;
import com.dranotix.authenticationsdk.internal.mfa.domain.WebViewClientErrorHandler;
import com.dranotix.authenticationsdk.internal.mfa.presentation.CookieResolver;
import com.dranotix.authenticationsdk.internal.mfa.presentation.MFAActivity;
import com.dranotix.authenticationsdk.internal.mfa.presentation.MFAActivity_MembersInjector;
import com.dranotix.authenticationsdk.internal.mfa.presentation.MFAViewModel;
import com.dranotix.authenticationsdk.internal.modernaccounts.data.ModernAccountsAuthRepository;
import com.dranotix.authenticationsdk.internal.modernaccounts.data.ModernAccountsLoginRepository;
import com.dranotix.authenticationsdk.internal.modernaccounts.data.ModernAccountsLogoutRepository;
import com.dranotix.authenticationsdk.internal.modernaccounts.data.ModernAccountsTokenRefreshRepository;
import com.dranotix.authenticationsdk.internal.modernaccounts.di.ModernAccountsLogoutComponent.ArchticsSubcomponent;
import com.dranotix.authenticationsdk.internal.modernaccounts.di.ModernAccountsLogoutComponent.HostSubcomponentLogout;
import com.dranotix.authenticationsdk.internal.modernaccounts.di.ModernAccountsLogoutComponent.MfxSubcomponentLogout;
import com.dranotix.authenticationsdk.internal.modernaccounts.di.ModernAccountsLoginComponent.ModernAccountsArchticsComponent;
import com.dranotix.authenticationsdk.internal.modernaccounts.di.ModernAccountsDetailsComponent;
import com.dranotix.authenticationsdk.internal.modernaccounts.di.ModernAccountsLoginComponent.ModernAccountsHostComponent;
import com.dranotix.authenticationsdk.internal.modernaccounts.di.ModernAccountsLoginComponent;
import com.dranotix.authenticationsdk.internal.modernaccounts.di.ModernAccountsLoginComponent_ModernAccountsModule_Companion_ProvidesChromeCustomTabsClient$AuthenticationSDK_productionReleaseFactory;
import com.dranotix.authenticationsdk.internal.modernaccounts.di.ModernAccountsLoginComponent_ModernAccountsModule_Companion_ProvidesLoginRepository$AuthenticationSDK_productionReleaseFactory;
import com.dranotix.authenticationsdk.internal.modernaccounts.di.ModernAccountsLogoutComponent;
import com.dranotix.authenticationsdk.internal.modernaccounts.di.ModernAccountsLogoutComponent_LogoutModule_Companion_ProvidesLogoutRepository$AuthenticationSDK_productionReleaseFactory;
import com.dranotix.authenticationsdk.internal.modernaccounts.di.ModernAccountsLoginComponent.ModernAccountsMFXComponent;
import com.dranotix.authenticationsdk.internal.modernaccounts.di.ModernAccountsTokenRefreshComponent;
import com.dranotix.authenticationsdk.internal.modernaccounts.di.ModernAccountsTokenRefreshComponent_TokenRefreshModule_Companion_ProvidesRefreshRepository$AuthenticationSDK_productionReleaseFactory;
import com.dranotix.authenticationsdk.internal.modernaccounts.domain.HeadersBuilder;
import com.dranotix.authenticationsdk.internal.modernaccounts.domain.LoginInteractor;
import com.dranotix.authenticationsdk.internal.modernaccounts.domain.LogoutInteractor;
import com.dranotix.authenticationsdk.internal.modernaccounts.domain.ModernAccountsDetailsWrapper;
import com.dranotix.authenticationsdk.internal.modernaccounts.domain.ModernAccountsLogoutWrapper;
import com.dranotix.authenticationsdk.internal.modernaccounts.domain.ModernAccountsMFATokenVerifierWrapper;
import com.dranotix.authenticationsdk.internal.modernaccounts.domain.ModernAccountsTokenRefresh;
import com.dranotix.authenticationsdk.internal.modernaccounts.domain.ModernAccountsTokenRefreshWrapper;
import com.dranotix.authenticationsdk.internal.modernaccounts.domain.UrlBuilder;
import com.dranotix.authenticationsdk.internal.modernaccounts.domain.UrlQueryBuilder;
import com.dranotix.authenticationsdk.internal.modernaccounts.presentation.ModernAccountsLoginScreen;
import com.dranotix.authenticationsdk.internal.modernaccounts.presentation.ModernAccountsLoginScreen_MembersInjector;
import com.dranotix.authenticationsdk.internal.modernaccounts.presentation.ModernAccountsLoginViewModel;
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
 * Wires the modern accounts dependency graph and its subcomponents.
 */
public final class DaggerModernAccountsComponent {
  /**
   * The constructor is private, so the only way into the graph is through the static builder()
   * method; this outer class only groups the nested types.
   */
  private DaggerModernAccountsComponent() {
  }

  /**
   * Returns a new, empty Builder on each call, so two graphs share nothing unless the caller
   * passes the same Retrofit, Context or other objects into both.
   */
  public static ModernAccountsComponent.Builder builder() {
    return new Builder();
  }

  /**
   * Collects the seven root inputs. Setters may be called in any order and more than once, and the
   * last value wins. Nothing is constructed until build(), which checks that all seven were given.
   */
  public static final class Builder implements ModernAccountsComponent.Builder {
    /**
     * This single Retrofit instance is the source of every service() factory in the graph: login,
     * logout, refresh, user details and both MFA services are created from it.
     */
    private Retrofit retrofit;

    /**
     * Passed to every HeadersBuilder and also to the auth data savers and deleter, the MFA token
     * and saver repositories, the cookie resolver, the refresh object and the logout interactors,
     * so all of them receive the same string.
     */
    private String consumerKey;

    /**
     * Read by HeadersBuilder, UrlQueryBuilder, CookieResolver and the MFA verification repository.
     */
    private String uniqueId;

    /**
     * Used to create each ModernAccountsAuthRepository and both kinds of local user details
     * repository.
     */
    private Context applicationContext;

    /**
     * Read only by UrlQueryBuilder, so it affects the login URLs and nothing else in this graph.
     */
    private TMXDeploymentEnvironment environment;

    /**
     * Read only by the custom tabs client factory in the login component and by getSdkColors() on
     * the root.
     */
    private TMAuthentication.ColorTheme colors;

    /**
     * Read only by HeadersBuilder.
     */
    private String appName;

    private Builder() {
    }

    @Override
    public Builder retrofit(Retrofit retrofit) {
      // requireNonNull throws NullPointerException at this call when given null, so a null value
      // is rejected here instead of surfacing later in build(). The other setters behave the same
      // way.
      this.retrofit = Objects.requireNonNull(retrofit);
      return this;
    }

    @Override
    public Builder consumerKey(String consumerKey) {
      this.consumerKey = Objects.requireNonNull(consumerKey);
      return this;
    }

    @Override
    public Builder uniqueId(String uniqueId) {
      this.uniqueId = Objects.requireNonNull(uniqueId);
      return this;
    }

    @Override
    public Builder applicationContext(Context applicationContext) {
      this.applicationContext = Objects.requireNonNull(applicationContext);
      return this;
    }

    @Override
    public Builder environment(TMXDeploymentEnvironment environment) {
      this.environment = Objects.requireNonNull(environment);
      return this;
    }

    @Override
    public Builder colors(TMAuthentication.ColorTheme colors) {
      this.colors = Objects.requireNonNull(colors);
      return this;
    }

    @Override
    public Builder appName(String appName) {
      this.appName = Objects.requireNonNull(appName);
      return this;
    }

    @Override
    public ModernAccountsComponent build() {
      // Each check throws IllegalStateException when its setter was never called. Because the
      // setters already reject null, a null field here can only mean the setter was skipped. For
      // example, setting six values but never calling appName(...) passes the first six checks and
      // fails on the last one.
      Preconditions.checkBuilderRequirement(retrofit, Retrofit.class);
      Preconditions.checkBuilderRequirement(consumerKey, String.class);
      Preconditions.checkBuilderRequirement(uniqueId, String.class);
      Preconditions.checkBuilderRequirement(applicationContext, Context.class);
      Preconditions.checkBuilderRequirement(environment, TMXDeploymentEnvironment.class);
      Preconditions.checkBuilderRequirement(colors, TMAuthentication.ColorTheme.class);
      Preconditions.checkBuilderRequirement(appName, String.class);
      // The argument order must match the ModernAccountsComponentImpl constructor: retrofit,
      // consumerKey, uniqueId, context, environment, colors, appName. Three of these are Strings,
      // so swapping consumerKey, uniqueId or appName would still compile but would wire the wrong
      // value everywhere.
      return new ModernAccountsComponentImpl(retrofit, consumerKey, uniqueId, applicationContext, environment, colors, appName);
    }
  }

  /**
   * Takes no input of its own; it only carries the root so the login component it builds can read
   * the root's fields.
   */
  public static final class ModernAccountsLoginComponentBuilder implements ModernAccountsLoginComponent.Builder {
    private final ModernAccountsComponentImpl modernAccountsComponentImpl;

    private ModernAccountsLoginComponentBuilder(ModernAccountsComponentImpl modernAccountsComponentImpl) {
      this.modernAccountsComponentImpl = modernAccountsComponentImpl;
    }

    @Override
    public ModernAccountsLoginComponent build() {
      return new ModernAccountsLoginComponentImpl(modernAccountsComponentImpl);
    }
  }

  /**
   * Holds what the host, MFX and Archtics login flows share: the login Retrofit service, the
   * headers builder, the login repository and the custom tabs client. The per-flow subcomponents
   * call these private methods through the reference they keep to this object.
   */
  public static final class ModernAccountsLoginComponentImpl implements ModernAccountsLoginComponent {
    /**
     * This self-reference is what each subcomponent builder receives, so the child can reach
     * loginRepository() and chromeCustomTabsClient() here.
     */
    private final ModernAccountsLoginComponentImpl modernAccountsLoginComponentImpl = this;

    private final ModernAccountsComponentImpl modernAccountsComponentImpl;

    private ModernAccountsLoginComponentImpl(ModernAccountsComponentImpl modernAccountsComponentImpl) {

      this.modernAccountsComponentImpl = modernAccountsComponentImpl;
    }

    /**
     * Each call returns a new builder. The subcomponent itself is only created when build() is
     * called on that builder after modernAccountsData(...) has been set.
     */
    @Override
    public ModernAccountsLoginComponent.ModernAccountsHostComponent.Builder hostSubcomponent() {
      return new ModernAccountsHostComponentBuilder(modernAccountsComponentImpl, modernAccountsLoginComponentImpl);
    }

    @Override
    public ModernAccountsLoginComponent.ModernAccountsMFXComponent.Builder mfxSubcomponent() {
      return new ModernAccountsMFXComponentBuilder(modernAccountsComponentImpl, modernAccountsLoginComponentImpl);
    }

    @Override
    public ModernAccountsLoginComponent.ModernAccountsArchticsComponent.Builder archticsSubcomponent() {
      return new ModernAccountsArchticsComponentBuilder(modernAccountsComponentImpl, modernAccountsLoginComponentImpl);
    }

    /**
     * Built from the root's colors through the module's static factory method. It is called once
     * per screen injection, so every injected screen gets its own client object.
     */
    private ChromeCustomTabsClient chromeCustomTabsClient() {
      return ModernAccountsLoginComponent_ModernAccountsModule_Companion_ProvidesChromeCustomTabsClient$AuthenticationSDK_productionReleaseFactory.providesChromeCustomTabsClient$AuthenticationSDK_productionRelease(modernAccountsComponentImpl.colors);
    }

    /**
     * The arguments are uniqueId, consumerKey and appName in that order; all three are Strings, so
     * the order must match HeadersBuilder's parameters. The same construction is repeated
     * unchanged in the MFA, refresh, logout and details components.
     */
    private HeadersBuilder headersBuilder() {
      return new HeadersBuilder(modernAccountsComponentImpl.uniqueId, modernAccountsComponentImpl.consumerKey, modernAccountsComponentImpl.appName);
    }

    /**
     * Creates the login service from the shared retrofit instance. It runs again on every
     * loginRepository() call, so each repository holds its own service object.
     */
    private ModernAccountsLoginRepository.Service service() {
      return ModernAccountsLoginComponent_ModernAccountsModule_Companion_ProvidesLoginRepository$AuthenticationSDK_productionReleaseFactory.providesLoginRepository$AuthenticationSDK_productionRelease(modernAccountsComponentImpl.retrofit);
    }

    /**
     * Joins the login service with a new headers builder. Each flow's interactor gets a new
     * repository from here on every screen injection.
     */
    private ModernAccountsLoginRepository.LoginRepository loginRepository() {
      return new ModernAccountsLoginRepository.LoginRepository(service(), headersBuilder());
    }
  }

  /**
   * Built in two steps: the login component supplies the root and itself, and the caller supplies
   * ModernAccountsData. build() will not proceed without that data.
   */
  public static final class ModernAccountsHostComponentBuilder implements ModernAccountsLoginComponent.ModernAccountsHostComponent.Builder {
    private ModernAccountsData modernAccountsData;

    private final ModernAccountsComponentImpl modernAccountsComponentImpl;

    private final ModernAccountsLoginComponentImpl modernAccountsLoginComponentImpl;

    private ModernAccountsHostComponentBuilder(ModernAccountsComponentImpl modernAccountsComponentImpl,
        ModernAccountsLoginComponentImpl modernAccountsLoginComponentImpl) {
      this.modernAccountsComponentImpl = modernAccountsComponentImpl;
      this.modernAccountsLoginComponentImpl = modernAccountsLoginComponentImpl;
    }

    @Override
    public ModernAccountsHostComponentBuilder modernAccountsData(
        ModernAccountsData modernAccountsData) {
      this.modernAccountsData = Objects.requireNonNull(modernAccountsData);
      return this;
    }

    @Override
    public ModernAccountsHostComponent build() {
      // Throws if modernAccountsData(...) was never called. The data object passed on here later
      // goes to both the interactor and the screen.
      Preconditions.checkBuilderRequirement(modernAccountsData, ModernAccountsData.class);
      return new ModernAccountsHostComponentImpl(modernAccountsComponentImpl, modernAccountsLoginComponentImpl, modernAccountsData);
    }
  }

  /**
   * Same contract as the host builder: data is required, and the root and login component come
   * from the parent. Only the component type it builds differs.
   */
  public static final class ModernAccountsMFXComponentBuilder implements ModernAccountsLoginComponent.ModernAccountsMFXComponent.Builder {
    private ModernAccountsData modernAccountsData;

    private final ModernAccountsComponentImpl modernAccountsComponentImpl;

    private final ModernAccountsLoginComponentImpl modernAccountsLoginComponentImpl;

    private ModernAccountsMFXComponentBuilder(ModernAccountsComponentImpl modernAccountsComponentImpl,
        ModernAccountsLoginComponentImpl modernAccountsLoginComponentImpl) {
      this.modernAccountsComponentImpl = modernAccountsComponentImpl;
      this.modernAccountsLoginComponentImpl = modernAccountsLoginComponentImpl;
    }

    @Override
    public ModernAccountsMFXComponentBuilder modernAccountsData(
        ModernAccountsData modernAccountsData) {
      this.modernAccountsData = Objects.requireNonNull(modernAccountsData);
      return this;
    }

    @Override
    public ModernAccountsMFXComponent build() {
      Preconditions.checkBuilderRequirement(modernAccountsData, ModernAccountsData.class);
      return new ModernAccountsMFXComponentImpl(modernAccountsComponentImpl, modernAccountsLoginComponentImpl, modernAccountsData);
    }
  }

  /**
   * Same contract as the host and MFX builders, building the Archtics login subcomponent instead.
   */
  public static final class ModernAccountsArchticsComponentBuilder implements ModernAccountsLoginComponent.ModernAccountsArchticsComponent.Builder {
    private ModernAccountsData modernAccountsData;

    private final ModernAccountsComponentImpl modernAccountsComponentImpl;

    private final ModernAccountsLoginComponentImpl modernAccountsLoginComponentImpl;

    private ModernAccountsArchticsComponentBuilder(ModernAccountsComponentImpl modernAccountsComponentImpl,
        ModernAccountsLoginComponentImpl modernAccountsLoginComponentImpl) {
      this.modernAccountsComponentImpl = modernAccountsComponentImpl;
      this.modernAccountsLoginComponentImpl = modernAccountsLoginComponentImpl;
    }

    @Override
    public ModernAccountsArchticsComponentBuilder modernAccountsData(
        ModernAccountsData modernAccountsData) {
      this.modernAccountsData = Objects.requireNonNull(modernAccountsData);
      return this;
    }

    @Override
    public ModernAccountsArchticsComponent build() {
      Preconditions.checkBuilderRequirement(modernAccountsData, ModernAccountsData.class);
      return new ModernAccountsArchticsComponentImpl(modernAccountsComponentImpl, modernAccountsLoginComponentImpl, modernAccountsData);
    }
  }

  /**
   * Wires a ModernAccountsLoginScreen for the host flow. The interactor and URL builder are the
   * host variants. The view model factory, the data and the custom tabs client are wired the same
   * way in all three login flows.
   */
  public static final class ModernAccountsHostComponentImpl implements ModernAccountsHostComponent {
    private final ModernAccountsHostComponentImpl modernAccountsHostComponentImpl = this;

    private final ModernAccountsComponentImpl modernAccountsComponentImpl;

    private final ModernAccountsLoginComponentImpl modernAccountsLoginComponentImpl;

    private final ModernAccountsData modernAccountsData;

    private ModernAccountsHostComponentImpl(ModernAccountsComponentImpl modernAccountsComponentImpl,
        ModernAccountsLoginComponentImpl modernAccountsLoginComponentImpl,
        ModernAccountsData modernAccountsData) {
      this.modernAccountsComponentImpl = modernAccountsComponentImpl;
      this.modernAccountsLoginComponentImpl = modernAccountsLoginComponentImpl;
      this.modernAccountsData = modernAccountsData;
    }

    /**
     * The public entry point delegates to the private injector and drops the screen it returns.
     */
    @Override
    public void injectModernAccountsScreen(ModernAccountsLoginScreen screen) {
      injectModernAccountsLoginScreen(screen);
    }

    /**
     * Creates a new saver around a new auth repository on every call, keyed by the root's
     * consumerKey.
     */
    private AuthDataSaver authDataSaver() {
      return new AuthDataSaver(modernAccountsComponentImpl.modernAccountsAuthRepository(), modernAccountsComponentImpl.consumerKey);
    }

    /**
     * Takes the repository from the parent login component, this flow's data, then a new saver.
     * The MFX and Archtics interactors take the same three inputs in the same order.
     */
    private LoginInteractor.HostLoginInteractor hostLoginInteractor() {
      return new LoginInteractor.HostLoginInteractor(modernAccountsLoginComponentImpl.loginRepository(), modernAccountsData, authDataSaver());
    }

    /**
     * Built from the root's uniqueId and environment, so the query it contributes depends on the
     * environment set on the root Builder.
     */
    private UrlQueryBuilder urlQueryBuilder() {
      return new UrlQueryBuilder(modernAccountsComponentImpl.uniqueId, modernAccountsComponentImpl.environment);
    }

    /**
     * The host URL builder wraps a new query builder. The Archtics component uses a different
     * UrlBuilder subclass with the same kind of input.
     */
    private UrlBuilder.HostModernAccountsUrlBuilder hostModernAccountsUrlBuilder() {
      return new UrlBuilder.HostModernAccountsUrlBuilder(urlQueryBuilder());
    }

    /**
     * Sets five members on the screen. Each injector call builds its dependency at that moment, so
     * the interactor, URL builder and client are new objects for every screen injected. The same
     * modernAccountsData instance is given both to the interactor and directly to the screen.
     */
    private ModernAccountsLoginScreen injectModernAccountsLoginScreen(ModernAccountsLoginScreen instance) {
      // The view model factory takes no arguments and is created anew for each injection.
      ModernAccountsLoginScreen_MembersInjector.injectFactory(instance, new ModernAccountsLoginViewModel.Factory());
      ModernAccountsLoginScreen_MembersInjector.injectLoginInteractor(instance, hostLoginInteractor());
      ModernAccountsLoginScreen_MembersInjector.injectModernAccountsData(instance, modernAccountsData);
      ModernAccountsLoginScreen_MembersInjector.injectUrlBuilder(instance, hostModernAccountsUrlBuilder());
      ModernAccountsLoginScreen_MembersInjector.injectChromeCustomTabsClient(instance, modernAccountsLoginComponentImpl.chromeCustomTabsClient());
      return instance;
    }
  }

  /**
   * Differs from the host component only in the interactor it builds, an MFXLoginInteractor. The
   * data, URL builder and custom tabs client are wired just as in the host flow.
   */
  public static final class ModernAccountsMFXComponentImpl implements ModernAccountsMFXComponent {
    private final ModernAccountsMFXComponentImpl modernAccountsMFXComponentImpl = this;

    private final ModernAccountsComponentImpl modernAccountsComponentImpl;

    private final ModernAccountsLoginComponentImpl modernAccountsLoginComponentImpl;

    private final ModernAccountsData modernAccountsData;

    private ModernAccountsMFXComponentImpl(ModernAccountsComponentImpl modernAccountsComponentImpl,
        ModernAccountsLoginComponentImpl modernAccountsLoginComponentImpl,
        ModernAccountsData modernAccountsData) {
      this.modernAccountsComponentImpl = modernAccountsComponentImpl;
      this.modernAccountsLoginComponentImpl = modernAccountsLoginComponentImpl;
      this.modernAccountsData = modernAccountsData;
    }

    @Override
    public void injectModernAccountsScreen(ModernAccountsLoginScreen screen) {
      injectModernAccountsLoginScreen(screen);
    }

    /**
     * Identical to the host component's saver: a new auth repository plus the root's consumerKey
     * on every call.
     */
    private AuthDataSaver authDataSaver() {
      return new AuthDataSaver(modernAccountsComponentImpl.modernAccountsAuthRepository(), modernAccountsComponentImpl.consumerKey);
    }

    /**
     * Takes the login repository from the parent component, this flow's data and a new saver.
     */
    private LoginInteractor.MFXLoginInteractor mFXLoginInteractor() {
      return new LoginInteractor.MFXLoginInteractor(modernAccountsLoginComponentImpl.loginRepository(), modernAccountsData, authDataSaver());
    }

    /**
     * Same inputs as in the host component: the root's uniqueId and environment.
     */
    private UrlQueryBuilder urlQueryBuilder() {
      return new UrlQueryBuilder(modernAccountsComponentImpl.uniqueId, modernAccountsComponentImpl.environment);
    }

    // The MFX flow builds its login URL with the host URL builder.
    private UrlBuilder.HostModernAccountsUrlBuilder hostModernAccountsUrlBuilder() {
      return new UrlBuilder.HostModernAccountsUrlBuilder(urlQueryBuilder());
    }

    /**
     * Same five injections as the host flow, in the same order; only the interactor passed in
     * differs.
     */
    private ModernAccountsLoginScreen injectModernAccountsLoginScreen(ModernAccountsLoginScreen instance) {
      ModernAccountsLoginScreen_MembersInjector.injectFactory(instance, new ModernAccountsLoginViewModel.Factory());
      ModernAccountsLoginScreen_MembersInjector.injectLoginInteractor(instance, mFXLoginInteractor());
      ModernAccountsLoginScreen_MembersInjector.injectModernAccountsData(instance, modernAccountsData);
      ModernAccountsLoginScreen_MembersInjector.injectUrlBuilder(instance, hostModernAccountsUrlBuilder());
      ModernAccountsLoginScreen_MembersInjector.injectChromeCustomTabsClient(instance, modernAccountsLoginComponentImpl.chromeCustomTabsClient());
      return instance;
    }
  }

  /**
   * Differs from the host component in two places: the interactor is an ArchitcsLoginInteractor,
   * and the URL builder is the Archtics variant.
   */
  public static final class ModernAccountsArchticsComponentImpl implements ModernAccountsArchticsComponent {
    private final ModernAccountsArchticsComponentImpl modernAccountsArchticsComponentImpl = this;

    private final ModernAccountsComponentImpl modernAccountsComponentImpl;

    private final ModernAccountsLoginComponentImpl modernAccountsLoginComponentImpl;

    private final ModernAccountsData modernAccountsData;

    private ModernAccountsArchticsComponentImpl(ModernAccountsComponentImpl modernAccountsComponentImpl,
        ModernAccountsLoginComponentImpl modernAccountsLoginComponentImpl,
        ModernAccountsData modernAccountsData) {
      this.modernAccountsComponentImpl = modernAccountsComponentImpl;
      this.modernAccountsLoginComponentImpl = modernAccountsLoginComponentImpl;
      this.modernAccountsData = modernAccountsData;
    }

    @Override
    public void injectModernAccountsScreen(ModernAccountsLoginScreen screen) {
      injectModernAccountsLoginScreen(screen);
    }

    /**
     * A new saver on a new auth repository, keyed by consumerKey, as in the other two login flows.
     */
    private AuthDataSaver authDataSaver() {
      return new AuthDataSaver(modernAccountsComponentImpl.modernAccountsAuthRepository(), modernAccountsComponentImpl.consumerKey);
    }

    /**
     * Takes the shared login repository from the parent component, this flow's data and a new
     * saver.
     */
    private LoginInteractor.ArchitcsLoginInteractor architcsLoginInteractor() {
      return new LoginInteractor.ArchitcsLoginInteractor(modernAccountsLoginComponentImpl.loginRepository(), modernAccountsData, authDataSaver());
    }

    /**
     * Built from the root's uniqueId and environment, like the query builders in the other two
     * flows.
     */
    private UrlQueryBuilder urlQueryBuilder() {
      return new UrlQueryBuilder(modernAccountsComponentImpl.uniqueId, modernAccountsComponentImpl.environment);
    }

    /**
     * This is the only place the Archtics URL builder is created; it wraps the same kind of query
     * builder as the host builder.
     */
    private UrlBuilder.ArchticsModernAccountsUrlBuilder archticsModernAccountsUrlBuilder() {
      return new UrlBuilder.ArchticsModernAccountsUrlBuilder(urlQueryBuilder());
    }

    /**
     * Same five injections as the other flows. The interactor and URL builder here are the
     * Archtics ones, which makes this flow's screen behave differently.
     */
    private ModernAccountsLoginScreen injectModernAccountsLoginScreen(ModernAccountsLoginScreen instance) {
      ModernAccountsLoginScreen_MembersInjector.injectFactory(instance, new ModernAccountsLoginViewModel.Factory());
      ModernAccountsLoginScreen_MembersInjector.injectLoginInteractor(instance, architcsLoginInteractor());
      ModernAccountsLoginScreen_MembersInjector.injectModernAccountsData(instance, modernAccountsData);
      ModernAccountsLoginScreen_MembersInjector.injectUrlBuilder(instance, archticsModernAccountsUrlBuilder());
      ModernAccountsLoginScreen_MembersInjector.injectChromeCustomTabsClient(instance, modernAccountsLoginComponentImpl.chromeCustomTabsClient());
      return instance;
    }
  }

  /**
   * Needs no input because MFA draws only on root state. The root also creates one of these
   * directly for the MFA token verifier wrapper.
   */
  public static final class MFAComponentBuilder implements MFAComponent.Builder {
    private final ModernAccountsComponentImpl modernAccountsComponentImpl;

    private MFAComponentBuilder(ModernAccountsComponentImpl modernAccountsComponentImpl) {
      this.modernAccountsComponentImpl = modernAccountsComponentImpl;
    }

    @Override
    public MFAComponent build() {
      return new MFAComponentImpl(modernAccountsComponentImpl);
    }
  }

  /**
   * Provides two things: a new MFATokenVerifier on request, and a view model factory injected into
   * MFAActivity. Both draw on the root's auth repository and on two separate Retrofit services,
   * one for verification and one for tokens.
   */
  public static final class MFAComponentImpl implements MFAComponent {
    /**
     * Self-reference; nothing in this component passes it on.
     */
    private final MFAComponentImpl mFAComponentImpl = this;

    private final ModernAccountsComponentImpl modernAccountsComponentImpl;

    private MFAComponentImpl(ModernAccountsComponentImpl modernAccountsComponentImpl) {

      this.modernAccountsComponentImpl = modernAccountsComponentImpl;
    }

    /**
     * A private helper with the same name and parameter as this method would clash with it, which
     * is why the helper carries a different name.
     */
    @Override
    public void injectMFAActivity(MFAActivity mFAActivity) {
      injectMFAActivity2(mFAActivity);
    }

    /**
     * Every call builds a new verifier, a new verification repository and two new auth
     * repositories, one for the verifier and one inside the verification repository; nothing is
     * reused between calls.
     */
    @Override
    public MFATokenVerifier mfaTokenVerifier() {
      return new MFATokenVerifier(mfaVerificationRepositoryImpl(), modernAccountsComponentImpl.modernAccountsAuthRepository());
    }

    /**
     * Obtained through the local user details module factory from the application context. The
     * verification and token repositories each receive their own instance.
     */
    private UserDetailsLocalRepository userDetailsLocalRepository() {
      return LocalUserDetailsModule_Companion_ProvidesUserDetailsLocalRepository$AuthenticationSDK_productionReleaseFactory.providesUserDetailsLocalRepository$AuthenticationSDK_productionRelease(modernAccountsComponentImpl.applicationContext);
    }

    /**
     * Same three Strings in the same order as the other headers builders in this file.
     */
    private HeadersBuilder headersBuilder() {
      return new HeadersBuilder(modernAccountsComponentImpl.uniqueId, modernAccountsComponentImpl.consumerKey, modernAccountsComponentImpl.appName);
    }

    /**
     * The MFA verification service, separate from the token service returned by service(). Both
     * are created from the same retrofit instance.
     */
    private MFAVerificationRepository.Service service2() {
      return MFAComponent_MFAModule_Companion_ProvidesMFAVerifierServiceFactory.providesMFAVerifierService(modernAccountsComponentImpl.retrofit);
    }

    /**
     * The arguments are the auth repository, the verification service, headers, the local user
     * details repository and uniqueId, in that order.
     */
    private MFAVerificationRepository.Impl mfaVerificationRepositoryImpl() {
      return new MFAVerificationRepository.Impl(modernAccountsComponentImpl.modernAccountsAuthRepository(), service2(), headersBuilder(), userDetailsLocalRepository(), modernAccountsComponentImpl.uniqueId);
    }

    /**
     * The token service, used only by mfaTokenRepositoryImpl().
     */
    private MFATokenRepository.Service service() {
      return MFAComponent_MFAModule_Companion_ProvidesServiceFactory.providesService(modernAccountsComponentImpl.retrofit);
    }

    /**
     * A saver repository keyed by consumerKey; it is the only input of
     * DeviceVerificationInteractor.
     */
    private MFATokenSaverRepository.Impl mfaTokenSaverRepositoryImpl() {
      return new MFATokenSaverRepository.Impl(modernAccountsComponentImpl.modernAccountsAuthRepository(), modernAccountsComponentImpl.consumerKey);
    }

    private DeviceVerificationInteractor deviceVerificationInteractor() {
      return new DeviceVerificationInteractor(mfaTokenSaverRepositoryImpl());
    }

    /**
     * The arguments are the token service, the auth repository, headers, consumerKey and the local
     * user details repository. consumerKey sits between the headers builder and the repository
     * here, unlike the order in the verification repository.
     */
    private MFATokenRepository.Impl mfaTokenRepositoryImpl() {
      return new MFATokenRepository.Impl(service(), modernAccountsComponentImpl.modernAccountsAuthRepository(), headersBuilder(), modernAccountsComponentImpl.consumerKey, userDetailsLocalRepository());
    }

    /**
     * Wraps a new token repository; it is created only for the view model factory.
     */
    private MFATokenFetcher mFATokenFetcher() {
      return new MFATokenFetcher(mfaTokenRepositoryImpl());
    }

    /**
     * Assembles the four view model inputs. WebViewClientErrorHandler is constructed directly with
     * no dependencies. Each MFAActivity injection builds a separate factory with separate
     * repositories and resolver.
     */
    private MFAViewModel.Factory mFAViewModelFactory() {
      return new MFAViewModel.Factory(cookieResolver(), mFATokenFetcher(), deviceVerificationInteractor(), new WebViewClientErrorHandler());
    }

    /**
     * Combines consumerKey and uniqueId, a new auth repository, and a CookieManager supplied by
     * the MFA module's factory.
     */
    private CookieResolver cookieResolver() {
      return new CookieResolver(modernAccountsComponentImpl.consumerKey, modernAccountsComponentImpl.uniqueId, modernAccountsComponentImpl.modernAccountsAuthRepository(), MFAComponent_MFAModule_Companion_ProvidesCookieManagerFactory.providesCookieManager());
    }

    /**
     * Only the view model factory is injected into the activity; every other MFA object reaches
     * the activity through that factory.
     */
    private MFAActivity injectMFAActivity2(MFAActivity instance) {
      MFAActivity_MembersInjector.injectViewModelFactory(instance, mFAViewModelFactory());
      return instance;
    }
  }

  /**
   * Requires ModernAccountsData before build(). Whoever holds this builder, including the wrapper
   * the root creates, must call data(...) first, or build() throws.
   */
  public static final class ModernAccountsTokenRefreshComponentBuilder implements ModernAccountsTokenRefreshComponent.Builder {
    private final ModernAccountsComponentImpl modernAccountsComponentImpl;

    private ModernAccountsData data;

    private ModernAccountsTokenRefreshComponentBuilder(
        ModernAccountsComponentImpl modernAccountsComponentImpl) {
      this.modernAccountsComponentImpl = modernAccountsComponentImpl;
    }

    @Override
    public ModernAccountsTokenRefreshComponentBuilder data(ModernAccountsData data) {
      this.data = Objects.requireNonNull(data);
      return this;
    }

    @Override
    public ModernAccountsTokenRefreshComponent build() {
      // Throws IllegalStateException if data(...) was never called.
      Preconditions.checkBuilderRequirement(data, ModernAccountsData.class);
      return new ModernAccountsTokenRefreshComponentImpl(modernAccountsComponentImpl, data);
    }
  }

  /**
   * Exposes one ModernAccountsTokenRefresh, built from the auth repository, the refresh
   * repository, a saver, consumerKey and the data given to the builder.
   */
  public static final class ModernAccountsTokenRefreshComponentImpl implements ModernAccountsTokenRefreshComponent {
    private final ModernAccountsTokenRefreshComponentImpl modernAccountsTokenRefreshComponentImpl = this;

    private final ModernAccountsComponentImpl modernAccountsComponentImpl;

    private final ModernAccountsData data;

    private ModernAccountsTokenRefreshComponentImpl(
        ModernAccountsComponentImpl modernAccountsComponentImpl, ModernAccountsData data) {
      this.modernAccountsComponentImpl = modernAccountsComponentImpl;
      this.data = data;
    }

    /**
     * Every call constructs a new refresh object, and with it new repositories and a new saver.
     * The data is the object this component was built with, so repeated calls share only that and
     * the root.
     */
    @Override
    public ModernAccountsTokenRefresh tokenRefresh() {
      return new ModernAccountsTokenRefresh(modernAccountsComponentImpl.modernAccountsAuthRepository(), tokenRefreshRepositoryImpl(), authDataSaver(), modernAccountsComponentImpl.consumerKey, data);
    }

    private HeadersBuilder headersBuilder() {
      return new HeadersBuilder(modernAccountsComponentImpl.uniqueId, modernAccountsComponentImpl.consumerKey, modernAccountsComponentImpl.appName);
    }

    /**
     * The refresh Retrofit service, created from the shared retrofit instance through the module's
     * static factory method.
     */
    private ModernAccountsTokenRefreshRepository.Service service() {
      return ModernAccountsTokenRefreshComponent_TokenRefreshModule_Companion_ProvidesRefreshRepository$AuthenticationSDK_productionReleaseFactory.providesRefreshRepository$AuthenticationSDK_productionRelease(modernAccountsComponentImpl.retrofit);
    }

    /**
     * Joins the refresh service with a headers builder carrying uniqueId, consumerKey and appName.
     */
    private ModernAccountsTokenRefreshRepository.Impl tokenRefreshRepositoryImpl() {
      return new ModernAccountsTokenRefreshRepository.Impl(service(), headersBuilder());
    }

    /**
     * Same saver construction as in the login flows: a new auth repository plus consumerKey.
     */
    private AuthDataSaver authDataSaver() {
      return new AuthDataSaver(modernAccountsComponentImpl.modernAccountsAuthRepository(), modernAccountsComponentImpl.consumerKey);
    }
  }

  /**
   * Takes no input of its own. The flow-specific data is given later to one of the three logout
   * subcomponent builders.
   */
  public static final class ModernAccountsLogoutComponentBuilder implements ModernAccountsLogoutComponent.Builder {
    private final ModernAccountsComponentImpl modernAccountsComponentImpl;

    private ModernAccountsLogoutComponentBuilder(
        ModernAccountsComponentImpl modernAccountsComponentImpl) {
      this.modernAccountsComponentImpl = modernAccountsComponentImpl;
    }

    @Override
    public ModernAccountsLogoutComponent build() {
      return new ModernAccountsLogoutComponentImpl(modernAccountsComponentImpl);
    }
  }

  /**
   * Keeps the root and the logout component so the subcomponent can reach the logout repository.
   * build() requires data(...) first.
   */
  public static final class ArchticsSubcomponentBuilder implements ModernAccountsLogoutComponent.ArchticsSubcomponent.Builder {
    private final ModernAccountsComponentImpl modernAccountsComponentImpl;

    private final ModernAccountsLogoutComponentImpl modernAccountsLogoutComponentImpl;

    private ModernAccountsData data;

    private ArchticsSubcomponentBuilder(ModernAccountsComponentImpl modernAccountsComponentImpl,
        ModernAccountsLogoutComponentImpl modernAccountsLogoutComponentImpl) {
      this.modernAccountsComponentImpl = modernAccountsComponentImpl;
      this.modernAccountsLogoutComponentImpl = modernAccountsLogoutComponentImpl;
    }

    @Override
    public ArchticsSubcomponentBuilder data(ModernAccountsData data) {
      this.data = Objects.requireNonNull(data);
      return this;
    }

    @Override
    public ArchticsSubcomponent build() {
      Preconditions.checkBuilderRequirement(data, ModernAccountsData.class);
      return new ArchticsSubcomponentImpl(modernAccountsComponentImpl, modernAccountsLogoutComponentImpl, data);
    }
  }

  /**
   * Same contract as the Archtics logout builder: data is required before build().
   */
  public static final class HostSubcomponentLogoutBuilder implements ModernAccountsLogoutComponent.HostSubcomponentLogout.Builder {
    private final ModernAccountsComponentImpl modernAccountsComponentImpl;

    private final ModernAccountsLogoutComponentImpl modernAccountsLogoutComponentImpl;

    private ModernAccountsData data;

    private HostSubcomponentLogoutBuilder(ModernAccountsComponentImpl modernAccountsComponentImpl,
        ModernAccountsLogoutComponentImpl modernAccountsLogoutComponentImpl) {
      this.modernAccountsComponentImpl = modernAccountsComponentImpl;
      this.modernAccountsLogoutComponentImpl = modernAccountsLogoutComponentImpl;
    }

    @Override
    public HostSubcomponentLogoutBuilder data(ModernAccountsData data) {
      this.data = Objects.requireNonNull(data);
      return this;
    }

    @Override
    public HostSubcomponentLogout build() {
      Preconditions.checkBuilderRequirement(data, ModernAccountsData.class);
      return new HostSubcomponentLogoutImpl(modernAccountsComponentImpl, modernAccountsLogoutComponentImpl, data);
    }
  }

  /**
   * Same contract as the other two logout builders: data is required before build().
   */
  public static final class MfxSubcomponentLogoutBuilder implements ModernAccountsLogoutComponent.MfxSubcomponentLogout.Builder {
    private final ModernAccountsComponentImpl modernAccountsComponentImpl;

    private final ModernAccountsLogoutComponentImpl modernAccountsLogoutComponentImpl;

    private ModernAccountsData data;

    private MfxSubcomponentLogoutBuilder(ModernAccountsComponentImpl modernAccountsComponentImpl,
        ModernAccountsLogoutComponentImpl modernAccountsLogoutComponentImpl) {
      this.modernAccountsComponentImpl = modernAccountsComponentImpl;
      this.modernAccountsLogoutComponentImpl = modernAccountsLogoutComponentImpl;
    }

    @Override
    public MfxSubcomponentLogoutBuilder data(ModernAccountsData data) {
      this.data = Objects.requireNonNull(data);
      return this;
    }

    @Override
    public MfxSubcomponentLogout build() {
      Preconditions.checkBuilderRequirement(data, ModernAccountsData.class);
      return new MfxSubcomponentLogoutImpl(modernAccountsComponentImpl, modernAccountsLogoutComponentImpl, data);
    }
  }

  /**
   * Shared layer for the three logout flows. It owns the logout service, headers and repository,
   * and each subcomponent builds its interactor around a new repository obtained from here.
   */
  public static final class ModernAccountsLogoutComponentImpl implements ModernAccountsLogoutComponent {
    /**
     * Self-reference passed to each logout subcomponent builder, so the child can call
     * modernAccountsLogoutRepositoryImpl().
     */
    private final ModernAccountsLogoutComponentImpl modernAccountsLogoutComponentImpl = this;

    private final ModernAccountsComponentImpl modernAccountsComponentImpl;

    private ModernAccountsLogoutComponentImpl(
        ModernAccountsComponentImpl modernAccountsComponentImpl) {

      this.modernAccountsComponentImpl = modernAccountsComponentImpl;
    }

    @Override
    public ModernAccountsLogoutComponent.ArchticsSubcomponent.Builder archticsSubcomponentLogout() {
      return new ArchticsSubcomponentBuilder(modernAccountsComponentImpl, modernAccountsLogoutComponentImpl);
    }

    @Override
    public ModernAccountsLogoutComponent.HostSubcomponentLogout.Builder hostSubcomponentLogout() {
      return new HostSubcomponentLogoutBuilder(modernAccountsComponentImpl, modernAccountsLogoutComponentImpl);
    }

    @Override
    public ModernAccountsLogoutComponent.MfxSubcomponentLogout.Builder mfxSubcomponentLogout() {
      return new MfxSubcomponentLogoutBuilder(modernAccountsComponentImpl, modernAccountsLogoutComponentImpl);
    }

    private HeadersBuilder headersBuilder() {
      return new HeadersBuilder(modernAccountsComponentImpl.uniqueId, modernAccountsComponentImpl.consumerKey, modernAccountsComponentImpl.appName);
    }

    /**
     * The logout Retrofit service, created from the shared retrofit instance.
     */
    private ModernAccountsLogoutRepository.Service service() {
      return ModernAccountsLogoutComponent_LogoutModule_Companion_ProvidesLogoutRepository$AuthenticationSDK_productionReleaseFactory.providesLogoutRepository$AuthenticationSDK_productionRelease(modernAccountsComponentImpl.retrofit);
    }

    /**
     * Called by each logout subcomponent when it builds an interactor; every call returns a new
     * repository with its own service and headers.
     */
    private ModernAccountsLogoutRepository.ModernAccountsLogoutRepositoryImpl modernAccountsLogoutRepositoryImpl() {
      return new ModernAccountsLogoutRepository.ModernAccountsLogoutRepositoryImpl(service(), headersBuilder());
    }
  }

  /**
   * No input needed; the details component reads only root state.
   */
  public static final class ModernAccountsDetailsComponentBuilder implements ModernAccountsDetailsComponent.Builder {
    private final ModernAccountsComponentImpl modernAccountsComponentImpl;

    private ModernAccountsDetailsComponentBuilder(
        ModernAccountsComponentImpl modernAccountsComponentImpl) {
      this.modernAccountsComponentImpl = modernAccountsComponentImpl;
    }

    @Override
    public ModernAccountsDetailsComponent build() {
      return new ModernAccountsDetailsComponentImpl(modernAccountsComponentImpl);
    }
  }

  /**
   * Provides only a UserDetailsFetcher. The remote repository, local repository and headers behind
   * it stay private to this component.
   */
  public static final class ModernAccountsDetailsComponentImpl implements ModernAccountsDetailsComponent {
    private final ModernAccountsDetailsComponentImpl modernAccountsDetailsComponentImpl = this;

    private final ModernAccountsComponentImpl modernAccountsComponentImpl;

    private ModernAccountsDetailsComponentImpl(ModernAccountsComponentImpl modernAccountsComponentImpl) {

      this.modernAccountsComponentImpl = modernAccountsComponentImpl;
    }

    /**
     * Returned as the UserDetailsFetcher interface, so callers never see the concrete type; each
     * call builds the full chain anew.
     */
    @Override
    public UserDetailsFetcher userDetailsFetcher() {
      return userDetailsFetcherImpl();
    }

    /**
     * Module-provided local repository, obtained the same way as in the MFA component.
     */
    private UserDetailsLocalRepository userDetailsLocalRepository() {
      return LocalUserDetailsModule_Companion_ProvidesUserDetailsLocalRepository$AuthenticationSDK_productionReleaseFactory.providesUserDetailsLocalRepository$AuthenticationSDK_productionRelease(modernAccountsComponentImpl.applicationContext);
    }

    private HeadersBuilder headersBuilder() {
      return new HeadersBuilder(modernAccountsComponentImpl.uniqueId, modernAccountsComponentImpl.consumerKey, modernAccountsComponentImpl.appName);
    }

    /**
     * The user details Retrofit service, created from the shared retrofit instance.
     */
    private UserDetailsRepository.Service service() {
      return UserDetailsRepositoryModule_Companion_ProvidesUserDetailsRepository$AuthenticationSDK_productionReleaseFactory.providesUserDetailsRepository$AuthenticationSDK_productionRelease(modernAccountsComponentImpl.retrofit);
    }

    private UserDetailsRepository.UserDetailsRepoImpl userDetailsRepoImpl() {
      // Receives the remote service, headers and the local repository together, so one repository
      // object holds both the remote and the local source.
      return new UserDetailsRepository.UserDetailsRepoImpl(service(), headersBuilder(), userDetailsLocalRepository());
    }

    private UserDetailsFetcherImpl userDetailsFetcherImpl() {
      // Adds a new auth repository and consumerKey on top of the details repository.
      return new UserDetailsFetcherImpl(userDetailsRepoImpl(), modernAccountsComponentImpl.modernAccountsAuthRepository(), modernAccountsComponentImpl.consumerKey);
    }
  }

  /**
   * Returns the Archtics logout interactor. The three logout subcomponents differ only in the
   * interactor class they construct.
   */
  public static final class ArchticsSubcomponentImpl implements ArchticsSubcomponent {
    private final ArchticsSubcomponentImpl archticsSubcomponentImpl = this;

    private final ModernAccountsComponentImpl modernAccountsComponentImpl;

    private final ModernAccountsLogoutComponentImpl modernAccountsLogoutComponentImpl;

    private final ModernAccountsData data;

    private ArchticsSubcomponentImpl(ModernAccountsComponentImpl modernAccountsComponentImpl,
        ModernAccountsLogoutComponentImpl modernAccountsLogoutComponentImpl,
        ModernAccountsData data) {
      this.modernAccountsComponentImpl = modernAccountsComponentImpl;
      this.modernAccountsLogoutComponentImpl = modernAccountsLogoutComponentImpl;
      this.data = data;
    }

    @Override
    public LogoutInteractor logoutInteractor() {
      return logoutInteractorArchtics();
    }

    private LogoutInteractor.LogoutInteractorArchtics logoutInteractorArchtics() {
      // The arguments are the repository from the logout component, this flow's data, a new auth
      // repository and consumerKey. The host and MFX variants pass the same four in the same
      // order.
      return new LogoutInteractor.LogoutInteractorArchtics(modernAccountsLogoutComponentImpl.modernAccountsLogoutRepositoryImpl(), data, modernAccountsComponentImpl.modernAccountsAuthRepository(), modernAccountsComponentImpl.consumerKey);
    }
  }

  /**
   * Host logout flow: same shape as the Archtics subcomponent, building LogoutInteractorHost
   * instead.
   */
  public static final class HostSubcomponentLogoutImpl implements HostSubcomponentLogout {
    private final HostSubcomponentLogoutImpl hostSubcomponentLogoutImpl = this;

    private final ModernAccountsComponentImpl modernAccountsComponentImpl;

    private final ModernAccountsLogoutComponentImpl modernAccountsLogoutComponentImpl;

    private final ModernAccountsData data;

    private HostSubcomponentLogoutImpl(ModernAccountsComponentImpl modernAccountsComponentImpl,
        ModernAccountsLogoutComponentImpl modernAccountsLogoutComponentImpl,
        ModernAccountsData data) {
      this.modernAccountsComponentImpl = modernAccountsComponentImpl;
      this.modernAccountsLogoutComponentImpl = modernAccountsLogoutComponentImpl;
      this.data = data;
    }

    @Override
    public LogoutInteractor logoutInteractor() {
      return logoutInteractorHost();
    }

    private LogoutInteractor.LogoutInteractorHost logoutInteractorHost() {
      // Same four arguments as the Archtics interactor, in the same order.
      return new LogoutInteractor.LogoutInteractorHost(modernAccountsLogoutComponentImpl.modernAccountsLogoutRepositoryImpl(), data, modernAccountsComponentImpl.modernAccountsAuthRepository(), modernAccountsComponentImpl.consumerKey);
    }
  }

  /**
   * MFX logout flow: same shape again, building LogoutInteractorMfx.
   */
  public static final class MfxSubcomponentLogoutImpl implements MfxSubcomponentLogout {
    private final MfxSubcomponentLogoutImpl mfxSubcomponentLogoutImpl = this;

    private final ModernAccountsComponentImpl modernAccountsComponentImpl;

    private final ModernAccountsLogoutComponentImpl modernAccountsLogoutComponentImpl;

    private final ModernAccountsData data;

    private MfxSubcomponentLogoutImpl(ModernAccountsComponentImpl modernAccountsComponentImpl,
        ModernAccountsLogoutComponentImpl modernAccountsLogoutComponentImpl,
        ModernAccountsData data) {
      this.modernAccountsComponentImpl = modernAccountsComponentImpl;
      this.modernAccountsLogoutComponentImpl = modernAccountsLogoutComponentImpl;
      this.data = data;
    }

    @Override
    public LogoutInteractor logoutInteractor() {
      return logoutInteractorMfx();
    }

    private LogoutInteractor.LogoutInteractorMfx logoutInteractorMfx() {
      // Same four arguments as the other two logout interactors.
      return new LogoutInteractor.LogoutInteractorMfx(modernAccountsLogoutComponentImpl.modernAccountsLogoutRepositoryImpl(), data, modernAccountsComponentImpl.modernAccountsAuthRepository(), modernAccountsComponentImpl.consumerKey);
    }
  }

  /**
   * Root of the graph. It keeps the seven Builder inputs that every child reads, creates child
   * builders on request, and fills a TMAuthentication.Builder with its wrappers.
   */
  public static final class ModernAccountsComponentImpl implements ModernAccountsComponent {
    /**
     * Passed to each child builder; it is the same object as this.
     */
    private final ModernAccountsComponentImpl modernAccountsComponentImpl = this;

    private final Retrofit retrofit;

    private final String consumerKey;

    private final String uniqueId;

    private final Context applicationContext;

    private final TMXDeploymentEnvironment environment;

    private final TMAuthentication.ColorTheme colors;

    private final String appName;

    /**
     * The fields are assigned in a different order from the parameters. That order has no effect,
     * because nothing reads them during construction.
     */
    private ModernAccountsComponentImpl(Retrofit retrofit, String consumerKey, String uniqueId,
        Context applicationContext, TMXDeploymentEnvironment environment, TMAuthentication.ColorTheme colors,
        String appName) {

      this.applicationContext = applicationContext;
      this.consumerKey = consumerKey;
      this.colors = colors;
      this.retrofit = retrofit;
      this.uniqueId = uniqueId;
      this.appName = appName;
      this.environment = environment;
    }

    /**
     * Returns a new builder on each call, so every login component is separate; only the root is
     * shared among them.
     */
    @Override
    public ModernAccountsLoginComponent.Builder modernAccountsLoginComponent() {
      return new ModernAccountsLoginComponentBuilder(modernAccountsComponentImpl);
    }

    /**
     * A new MFA builder per call, the same type the MFA token verifier wrapper receives.
     */
    @Override
    public MFAComponent.Builder modernAccountsMFAComponent() {
      return new MFAComponentBuilder(modernAccountsComponentImpl);
    }

    @Override
    public ModernAccountsDetailsComponent.Builder modernAccountsUserDetailsComponent() {
      return new ModernAccountsDetailsComponentBuilder(modernAccountsComponentImpl);
    }

    @Override
    public ModernAccountsTokenRefreshComponent.Builder modernAccountsRefreshTokenComponent() {
      return new ModernAccountsTokenRefreshComponentBuilder(modernAccountsComponentImpl);
    }

    @Override
    public ModernAccountsLogoutComponent.Builder modernAccountsLogoutComponent() {
      return new ModernAccountsLogoutComponentBuilder(modernAccountsComponentImpl);
    }

    /**
     * Returns the same colors object that was set on the Builder.
     */
    @Override
    public TMAuthentication.ColorTheme getSdkColors() {
      return this.colors;
    }

    /**
     * Builds a new wrapper on each call instead of returning the one injected into
     * TMAuthentication.Builder, so the two are distinct objects with the same wiring.
     */
    @Override
    public RefreshTokenWrapper getRefreshTokenWrapper() {
      return modernAccountsTokenRefreshWrapper();
    }

    /**
     * Fills six members of the given builder; injectBuilder shows what each receives.
     */
    @Override
    public void injectAuthenticationBuilder(TMAuthentication.Builder builder) {
      injectBuilder(builder);
    }

    /**
     * Used only by the logout wrapper. It combines a new auth repository with consumerKey.
     */
    private AuthDataDeleter authDataDeleter() {
      return new AuthDataDeleter(modernAccountsAuthRepository(), consumerKey);
    }

    /**
     * Constructed directly from the context, unlike the module-provided UserDetailsLocalRepository
     * used by the MFA and details components.
     */
    private UserDetailsLocalRepository.Impl localUserDetailsRepositoryImpl() {
      return new UserDetailsLocalRepository.Impl(applicationContext);
    }

    /**
     * Each injector call builds its value at that moment, so the builder receives six independent
     * objects. The auth repository injected here is a different instance from the ones later
     * created inside the wrappers' components.
     */
    private TMAuthentication.Builder injectBuilder(TMAuthentication.Builder instance) {
      TMAuthentication_Builder_MembersInjector.injectAuthRepository(instance, modernAccountsAuthRepository());
      TMAuthentication_Builder_MembersInjector.injectLogoutWrapper(instance, modernAccountsLogoutWrapper());
      TMAuthentication_Builder_MembersInjector.injectUserDetailsWrapper(instance, modernAccountsDetailsWrapper());
      TMAuthentication_Builder_MembersInjector.injectRefreshTokenWrapper(instance, modernAccountsTokenRefreshWrapper());
      TMAuthentication_Builder_MembersInjector.injectMfaTokenVerifierWrapper(instance, modernAccountsMFATokenVerifierWrapper());
      TMAuthentication_Builder_MembersInjector.injectLocalUserDetailsWrapper(instance, localUserDetailsWrapperImpl());
      return instance;
    }

    /**
     * Wraps the directly constructed local repository; it is created only for injection into
     * TMAuthentication.Builder.
     */
    private LocalUserDetailsWrapperImpl localUserDetailsWrapperImpl() {
      return new LocalUserDetailsWrapperImpl(localUserDetailsRepositoryImpl());
    }

    /**
     * The wrapper receives an MFA component builder rather than a built component, so building the
     * component is left to the wrapper.
     */
    private ModernAccountsMFATokenVerifierWrapper modernAccountsMFATokenVerifierWrapper() {
      return new ModernAccountsMFATokenVerifierWrapper(new MFAComponentBuilder(modernAccountsComponentImpl));
    }

    /**
     * Same pattern: the wrapper gets a token refresh builder, which still needs data(...) before
     * its build() will succeed.
     */
    private ModernAccountsTokenRefreshWrapper modernAccountsTokenRefreshWrapper() {
      return new ModernAccountsTokenRefreshWrapper(new ModernAccountsTokenRefreshComponentBuilder(modernAccountsComponentImpl));
    }

    /**
     * Of the wrappers built here, the logout wrapper alone also receives an AuthDataDeleter
     * alongside its component builder.
     */
    private ModernAccountsLogoutWrapper modernAccountsLogoutWrapper() {
      return new ModernAccountsLogoutWrapper(new ModernAccountsLogoutComponentBuilder(modernAccountsComponentImpl), authDataDeleter());
    }

    /**
     * The details wrapper receives only a details component builder, which needs no further input
     * before build().
     */
    private ModernAccountsDetailsWrapper modernAccountsDetailsWrapper() {
      return new ModernAccountsDetailsWrapper(new ModernAccountsDetailsComponentBuilder(modernAccountsComponentImpl));
    }

    /**
     * Every call creates a new repository from the application context and the file name supplied
     * by the singleton module's factory. No instance is cached; what the many instances share is
     * that context and that name.
     */
    private ModernAccountsAuthRepository modernAccountsAuthRepository() {
      return new ModernAccountsAuthRepository(applicationContext, ModernAccountsComponent_SingletonModule_Companion_BindsMASharedPreferencesFileName$AuthenticationSDK_productionReleaseFactory.bindsMASharedPreferencesFileName$AuthenticationSDK_productionRelease());
    }
  }
}
