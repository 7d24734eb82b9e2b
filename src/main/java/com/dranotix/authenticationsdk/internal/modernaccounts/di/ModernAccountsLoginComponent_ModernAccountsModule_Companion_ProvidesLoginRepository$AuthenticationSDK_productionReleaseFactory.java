/*
 * Turns a Retrofit instance into a ModernAccountsLoginRepository.Service by delegating to the
 * ModernAccountsModule companion method, wrapped as a Provider. get() reads Retrofit from the
 * stored provider and calls the static providesLoginRepository method, which calls the companion
 * and passes the result through Dagger's null check before returning. create() stores the provider
 * without reading it.
 */
package com.dranotix.authenticationsdk.internal.modernaccounts.di;

import dagger.internal.Preconditions;
import com.dranotix.authenticationsdk.internal.modernaccounts.data.ModernAccountsLoginRepository;

import javax.inject.Provider;
import retrofit2.Retrofit;

public final class ModernAccountsLoginComponent_ModernAccountsModule_Companion_ProvidesLoginRepository$AuthenticationSDK_productionReleaseFactory implements Provider {
  private final Provider retrofitProvider;

  public ModernAccountsLoginComponent_ModernAccountsModule_Companion_ProvidesLoginRepository$AuthenticationSDK_productionReleaseFactory(
      Provider retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ModernAccountsLoginRepository.Service get() {
    // Retrofit is fetched again on each call and the companion method is invoked each time;
    // nothing here caches the returned Service.
    return providesLoginRepository$AuthenticationSDK_productionRelease((Retrofit) retrofitProvider.get());
  }

  public static ModernAccountsLoginComponent_ModernAccountsModule_Companion_ProvidesLoginRepository$AuthenticationSDK_productionReleaseFactory create(
      Provider retrofitProvider) {
    return new ModernAccountsLoginComponent_ModernAccountsModule_Companion_ProvidesLoginRepository$AuthenticationSDK_productionReleaseFactory(retrofitProvider);
  }

  public static ModernAccountsLoginRepository.Service providesLoginRepository$AuthenticationSDK_productionRelease(Retrofit retrofit) {
    ModernAccountsLoginRepository.Service service = ModernAccountsLoginComponent.ModernAccountsModule.Companion.providesLoginRepository$AuthenticationSDK_productionRelease(retrofit);
    // The module method must not return null.
    Preconditions.checkNotNullFromProvides(service);
    return service;
  }
}
