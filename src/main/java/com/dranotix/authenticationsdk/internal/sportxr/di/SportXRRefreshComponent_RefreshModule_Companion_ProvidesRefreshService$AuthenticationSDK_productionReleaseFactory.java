/*
 * Supplies the SportXR refresh Service from a Retrofit instance and a base URL string. get pulls
 * both values and passes them to the static provides method. That method delegates to the
 * RefreshModule companion and stops a null result from leaving. The constructor and create keep
 * only the two providers, and there is no caching, so every get calls the module method again.
 */
package com.dranotix.authenticationsdk.internal.sportxr.di;

import dagger.internal.Preconditions;
import com.dranotix.authenticationsdk.internal.sportxr.data.SportXRRefreshRepository;

import javax.inject.Provider;


import retrofit2.Retrofit;

public final class SportXRRefreshComponent_RefreshModule_Companion_ProvidesRefreshService$AuthenticationSDK_productionReleaseFactory implements Provider<SportXRRefreshRepository.Service> {
  private final Provider<Retrofit> retrofitProvider;

  private final Provider<String> baseUrlProvider;

  public SportXRRefreshComponent_RefreshModule_Companion_ProvidesRefreshService$AuthenticationSDK_productionReleaseFactory(
      Provider<Retrofit> retrofitProvider, Provider<String> baseUrlProvider) {
    this.retrofitProvider = retrofitProvider;
    this.baseUrlProvider = baseUrlProvider;
  }

  @Override
  public SportXRRefreshRepository.Service get() {
    // Both providers are read on every get, Retrofit before the base URL, in the module method's
    // parameter order.
    return providesRefreshService$AuthenticationSDK_productionRelease(retrofitProvider.get(), baseUrlProvider.get());
  }

  public static SportXRRefreshComponent_RefreshModule_Companion_ProvidesRefreshService$AuthenticationSDK_productionReleaseFactory create(
      Provider<Retrofit> retrofitProvider, Provider<String> baseUrlProvider) {
    return new SportXRRefreshComponent_RefreshModule_Companion_ProvidesRefreshService$AuthenticationSDK_productionReleaseFactory(retrofitProvider, baseUrlProvider);
  }

  /**
   * Preconditions.checkNotNullFromProvides runs on the module's returned service before it is returned. The
   * module method builds the service from the given Retrofit and base URL.
   */
  public static SportXRRefreshRepository.Service providesRefreshService$AuthenticationSDK_productionRelease(
      Retrofit retrofit, String baseUrl) {
    SportXRRefreshRepository.Service service = SportXRRefreshComponent.RefreshModule.Companion.providesRefreshService$AuthenticationSDK_productionRelease(retrofit, baseUrl);
    // Fails with NullPointerException on a null service, so the refresh repository is never built
    // with a missing dependency and the error names the module that produced it.
    Preconditions.checkNotNullFromProvides(service);
    return service;
  }
}
