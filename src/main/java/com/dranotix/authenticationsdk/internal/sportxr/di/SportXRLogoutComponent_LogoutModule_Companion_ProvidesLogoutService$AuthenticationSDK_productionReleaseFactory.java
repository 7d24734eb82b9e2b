/*
 * Supplies the SportXR logout Service from a Retrofit instance and a base URL string. get reads
 * both providers and hands the values to the static provides method. That method calls the
 * LogoutModule companion and rejects a null result before returning. The constructor and create
 * only hold the providers, and nothing is stored, so each get calls the module method again.
 */
package com.dranotix.authenticationsdk.internal.sportxr.di;

import dagger.internal.Preconditions;
import com.dranotix.authenticationsdk.internal.sportxr.data.SportXRLogoutRepository;

import javax.inject.Provider;


import retrofit2.Retrofit;

public final class SportXRLogoutComponent_LogoutModule_Companion_ProvidesLogoutService$AuthenticationSDK_productionReleaseFactory implements Provider<SportXRLogoutRepository.Service> {
  private final Provider<Retrofit> retrofitProvider;

  private final Provider<String> baseUrlProvider;

  public SportXRLogoutComponent_LogoutModule_Companion_ProvidesLogoutService$AuthenticationSDK_productionReleaseFactory(
      Provider<Retrofit> retrofitProvider, Provider<String> baseUrlProvider) {
    this.retrofitProvider = retrofitProvider;
    this.baseUrlProvider = baseUrlProvider;
  }

  @Override
  public SportXRLogoutRepository.Service get() {
    // Retrofit comes first and the base URL second, the same order the module method takes them.
    return providesLogoutService$AuthenticationSDK_productionRelease(retrofitProvider.get(), baseUrlProvider.get());
  }

  public static SportXRLogoutComponent_LogoutModule_Companion_ProvidesLogoutService$AuthenticationSDK_productionReleaseFactory create(
      Provider<Retrofit> retrofitProvider, Provider<String> baseUrlProvider) {
    return new SportXRLogoutComponent_LogoutModule_Companion_ProvidesLogoutService$AuthenticationSDK_productionReleaseFactory(retrofitProvider, baseUrlProvider);
  }

  /**
   * Preconditions.checkNotNullFromProvides runs on the service the module returns before anyone receives it.
   * Building the service itself is left to the module method.
   */
  public static SportXRLogoutRepository.Service providesLogoutService$AuthenticationSDK_productionRelease(
      Retrofit retrofit, String baseUrl) {
    SportXRLogoutRepository.Service service = SportXRLogoutComponent.LogoutModule.Companion.providesLogoutService$AuthenticationSDK_productionRelease(retrofit, baseUrl);
    // A null here raises NullPointerException at once, so the failure points at the module that
    // produced it rather than at a later caller of the logout repository.
    Preconditions.checkNotNullFromProvides(service);
    return service;
  }
}
