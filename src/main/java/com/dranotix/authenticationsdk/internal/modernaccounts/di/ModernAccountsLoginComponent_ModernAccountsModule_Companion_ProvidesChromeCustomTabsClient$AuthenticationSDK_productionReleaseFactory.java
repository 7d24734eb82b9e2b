/*
 * Exposes the module companion's ChromeCustomTabsClient factory as a Provider driven by a
 * TMAuthentication.ColorTheme. get() reads the theme from its provider and passes it to the static
 * providesChromeCustomTabsClient method, which forwards to ModernAccountsModule.Companion and
 * rejects a null result before returning it. create() only stores the theme provider.
 */
package com.dranotix.authenticationsdk.internal.modernaccounts.di;

import dagger.internal.Preconditions;
import com.dranotix.authenticationsdk.TMAuthentication;
import com.dranotix.authenticationsdk.internal.customtabs.ChromeCustomTabsClient;

import javax.inject.Provider;

public final class ModernAccountsLoginComponent_ModernAccountsModule_Companion_ProvidesChromeCustomTabsClient$AuthenticationSDK_productionReleaseFactory implements Provider {
  private final Provider colorThemeProvider;

  public ModernAccountsLoginComponent_ModernAccountsModule_Companion_ProvidesChromeCustomTabsClient$AuthenticationSDK_productionReleaseFactory(
      Provider colorThemeProvider) {
    this.colorThemeProvider = colorThemeProvider;
  }

  @Override
  public ChromeCustomTabsClient get() {
    // The theme is read from its provider on each call and is the only input to the companion
    // method, so the theme current at this moment shapes the client returned.
    return providesChromeCustomTabsClient$AuthenticationSDK_productionRelease((TMAuthentication.ColorTheme) colorThemeProvider.get());
  }

  public static ModernAccountsLoginComponent_ModernAccountsModule_Companion_ProvidesChromeCustomTabsClient$AuthenticationSDK_productionReleaseFactory create(
      Provider colorThemeProvider) {
    return new ModernAccountsLoginComponent_ModernAccountsModule_Companion_ProvidesChromeCustomTabsClient$AuthenticationSDK_productionReleaseFactory(colorThemeProvider);
  }

  public static ChromeCustomTabsClient providesChromeCustomTabsClient$AuthenticationSDK_productionRelease(
      TMAuthentication.ColorTheme colorTheme) {
    ChromeCustomTabsClient client = ModernAccountsLoginComponent.ModernAccountsModule.Companion.providesChromeCustomTabsClient$AuthenticationSDK_productionRelease(colorTheme);
    // The module method must not return null.
    Preconditions.checkNotNullFromProvides(client);
    return client;
  }
}
