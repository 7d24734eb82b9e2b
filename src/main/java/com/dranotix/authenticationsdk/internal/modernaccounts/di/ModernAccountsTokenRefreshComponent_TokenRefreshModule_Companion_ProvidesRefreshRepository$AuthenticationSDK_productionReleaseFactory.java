/*
 * Adapts the TokenRefreshModule companion method, which takes Retrofit and returns a
 * ModernAccountsTokenRefreshRepository.Service, into a Provider. The constructor and create()
 * store only the Retrofit provider; get() reads it and calls the static providesRefreshRepository
 * method. That method delegates to TokenRefreshModule.Companion and passes the Service through
 * Dagger's null check, so a null result throws rather than being returned.
 */
package com.dranotix.authenticationsdk.internal.modernaccounts.di;

import dagger.internal.Preconditions;
import com.dranotix.authenticationsdk.internal.modernaccounts.data.ModernAccountsTokenRefreshRepository;

import javax.inject.Provider;
import retrofit2.Retrofit;

public final class ModernAccountsTokenRefreshComponent_TokenRefreshModule_Companion_ProvidesRefreshRepository$AuthenticationSDK_productionReleaseFactory implements Provider {
  private final Provider retrofitProvider;

  public ModernAccountsTokenRefreshComponent_TokenRefreshModule_Companion_ProvidesRefreshRepository$AuthenticationSDK_productionReleaseFactory(
      Provider retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ModernAccountsTokenRefreshRepository.Service get() {
    // Each call repeats the Retrofit lookup and the companion call; nothing here caches the
    // Service, and a provider yielding a non-Retrofit value fails this cast with a
    // ClassCastException.
    return providesRefreshRepository$AuthenticationSDK_productionRelease((Retrofit) retrofitProvider.get());
  }

  public static ModernAccountsTokenRefreshComponent_TokenRefreshModule_Companion_ProvidesRefreshRepository$AuthenticationSDK_productionReleaseFactory create(
      Provider retrofitProvider) {
    return new ModernAccountsTokenRefreshComponent_TokenRefreshModule_Companion_ProvidesRefreshRepository$AuthenticationSDK_productionReleaseFactory(retrofitProvider);
  }

  public static ModernAccountsTokenRefreshRepository.Service providesRefreshRepository$AuthenticationSDK_productionRelease(
      Retrofit retrofit) {
    ModernAccountsTokenRefreshRepository.Service service = ModernAccountsTokenRefreshComponent.TokenRefreshModule.Companion.providesRefreshRepository$AuthenticationSDK_productionRelease(retrofit);
    // The module method must not return null.
    Preconditions.checkNotNullFromProvides(service);
    return service;
  }
}
