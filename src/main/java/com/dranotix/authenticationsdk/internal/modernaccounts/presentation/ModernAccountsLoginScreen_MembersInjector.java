/*
 * Fills five fields of an already created ModernAccountsLoginScreen: the view-model factory, the
 * login interactor, the ModernAccountsData, the URL builder and the custom-tabs client. The
 * constructor or create stores one Provider per dependency. injectMembers then calls each
 * provider's get once and hands the value to a static setter that assigns the matching field
 * directly. The static setters can also be called on their own with an already built value, which
 * bypasses the providers. Because the fields are set only after the screen exists, reading them
 * before injectMembers sees whatever value they held beforehand.
 */
package com.dranotix.authenticationsdk.internal.modernaccounts.presentation;

import com.dranotix.authenticationsdk.ModernAccountsData;
import com.dranotix.authenticationsdk.internal.customtabs.ChromeCustomTabsClient;
import com.dranotix.authenticationsdk.internal.modernaccounts.domain.LoginInteractor;
import com.dranotix.authenticationsdk.internal.modernaccounts.domain.UrlBuilder;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class ModernAccountsLoginScreen_MembersInjector implements MembersInjector<ModernAccountsLoginScreen> {
  private final Provider<ModernAccountsLoginViewModel.Factory> factoryProvider;

  private final Provider<LoginInteractor> loginInteractorProvider;

  private final Provider<ModernAccountsData> modernAccountsDataProvider;

  private final Provider<UrlBuilder> urlBuilderProvider;

  private final Provider<ChromeCustomTabsClient> chromeCustomTabsClientProvider;

  /**
   * Only keeps the providers and calls none of them, so no dependency is built until injectMembers
   * runs.
   */
  public ModernAccountsLoginScreen_MembersInjector(
      Provider<ModernAccountsLoginViewModel.Factory> factoryProvider,
      Provider<LoginInteractor> loginInteractorProvider,
      Provider<ModernAccountsData> modernAccountsDataProvider,
      Provider<UrlBuilder> urlBuilderProvider,
      Provider<ChromeCustomTabsClient> chromeCustomTabsClientProvider) {
    this.factoryProvider = factoryProvider;
    this.loginInteractorProvider = loginInteractorProvider;
    this.modernAccountsDataProvider = modernAccountsDataProvider;
    this.urlBuilderProvider = urlBuilderProvider;
    this.chromeCustomTabsClientProvider = chromeCustomTabsClientProvider;
  }

  /**
   * Static entry point with the same effect as the constructor; every call returns a new injector
   * instance.
   */
  public static MembersInjector<ModernAccountsLoginScreen> create(
      Provider<ModernAccountsLoginViewModel.Factory> factoryProvider,
      Provider<LoginInteractor> loginInteractorProvider,
      Provider<ModernAccountsData> modernAccountsDataProvider,
      Provider<UrlBuilder> urlBuilderProvider,
      Provider<ChromeCustomTabsClient> chromeCustomTabsClientProvider) {
    return new ModernAccountsLoginScreen_MembersInjector(factoryProvider, loginInteractorProvider, modernAccountsDataProvider, urlBuilderProvider, chromeCustomTabsClientProvider);
  }

  @Override
  public void injectMembers(ModernAccountsLoginScreen instance) {
    // Each get is called again on every injection, so whether two screens share an interactor or
    // data object depends on how the passed provider is scoped, not on this class.
    injectFactory(instance, factoryProvider.get());
    injectLoginInteractor(instance, loginInteractorProvider.get());
    injectModernAccountsData(instance, modernAccountsDataProvider.get());
    injectUrlBuilder(instance, urlBuilderProvider.get());
    injectChromeCustomTabsClient(instance, chromeCustomTabsClientProvider.get());
  }

  public static void injectFactory(ModernAccountsLoginScreen instance,
      ModernAccountsLoginViewModel.Factory factory) {
    // Direct field write, which compiles only because the screen's fields are not private and this
    // class sits in the same package.
    instance.factory = factory;
  }

  public static void injectLoginInteractor(ModernAccountsLoginScreen instance,
      LoginInteractor loginInteractor) {
    instance.loginInteractor = loginInteractor;
  }

  public static void injectModernAccountsData(ModernAccountsLoginScreen instance,
      ModernAccountsData modernAccountsData) {
    instance.modernAccountsData = modernAccountsData;
  }

  public static void injectUrlBuilder(ModernAccountsLoginScreen instance, UrlBuilder urlBuilder) {
    instance.urlBuilder = urlBuilder;
  }

  public static void injectChromeCustomTabsClient(ModernAccountsLoginScreen instance,
      ChromeCustomTabsClient chromeCustomTabsClient) {
    instance.chromeCustomTabsClient = chromeCustomTabsClient;
  }
}
