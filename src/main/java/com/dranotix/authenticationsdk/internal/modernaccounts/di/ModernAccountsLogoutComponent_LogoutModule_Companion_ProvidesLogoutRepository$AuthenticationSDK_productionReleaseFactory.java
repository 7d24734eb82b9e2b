/*
 * Wraps the LogoutModule companion's Service factory as a Provider: get() takes a Retrofit from
 * the stored provider and hands it to the static providesLogoutRepository method. That method
 * calls LogoutModule.Companion, then runs Dagger's checkNotNullFromProvides, so a null Service
 * throws instead of reaching the caller. create() and the constructor only keep the Retrofit
 * provider.
 */
package com.dranotix.authenticationsdk.internal.modernaccounts.di;

import dagger.internal.Preconditions;
import com.dranotix.authenticationsdk.internal.modernaccounts.data.ModernAccountsLogoutRepository;

import javax.inject.Provider;
import retrofit2.Retrofit;

public final class ModernAccountsLogoutComponent_LogoutModule_Companion_ProvidesLogoutRepository$AuthenticationSDK_productionReleaseFactory implements Provider {
  private final Provider retrofitProvider;

  public ModernAccountsLogoutComponent_LogoutModule_Companion_ProvidesLogoutRepository$AuthenticationSDK_productionReleaseFactory(
      Provider retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ModernAccountsLogoutRepository.Service get() {
    // No result is cached here; every call re-reads Retrofit and asks the companion for a Service
    // again.
    return providesLogoutRepository$AuthenticationSDK_productionRelease((Retrofit) retrofitProvider.get());
  }

  public static ModernAccountsLogoutComponent_LogoutModule_Companion_ProvidesLogoutRepository$AuthenticationSDK_productionReleaseFactory create(
      Provider retrofitProvider) {
    return new ModernAccountsLogoutComponent_LogoutModule_Companion_ProvidesLogoutRepository$AuthenticationSDK_productionReleaseFactory(retrofitProvider);
  }

  public static ModernAccountsLogoutRepository.Service providesLogoutRepository$AuthenticationSDK_productionRelease(
      Retrofit retrofit) {
    ModernAccountsLogoutRepository.Service service = ModernAccountsLogoutComponent.LogoutModule.Companion.providesLogoutRepository$AuthenticationSDK_productionRelease(retrofit);
    // The module method must not return null.
    Preconditions.checkNotNullFromProvides(service);
    return service;
  }
}
