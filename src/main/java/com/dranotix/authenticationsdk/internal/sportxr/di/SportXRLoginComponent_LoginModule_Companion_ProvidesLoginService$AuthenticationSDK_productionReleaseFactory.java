/*
 * Supplies the SportXR login Service to the dependency graph from a Retrofit instance and a base
 * URL string. get pulls both values from their providers and passes them to the static provides
 * method. That method delegates to the LoginModule companion and rejects a null result. No service
 * is cached here, so every get calls the module method again.
 */
package com.dranotix.authenticationsdk.internal.sportxr.di;

import dagger.internal.Preconditions;
import com.dranotix.authenticationsdk.internal.sportxr.data.SportXRLoginRepository;

import javax.inject.Provider;


import retrofit2.Retrofit;

public final class SportXRLoginComponent_LoginModule_Companion_ProvidesLoginService$AuthenticationSDK_productionReleaseFactory implements Provider<SportXRLoginRepository.Service> {
  private final Provider<Retrofit> retrofitProvider;

  private final Provider<String> baseUrlProvider;

  public SportXRLoginComponent_LoginModule_Companion_ProvidesLoginService$AuthenticationSDK_productionReleaseFactory(
      Provider<Retrofit> retrofitProvider, Provider<String> baseUrlProvider) {
    this.retrofitProvider = retrofitProvider;
    this.baseUrlProvider = baseUrlProvider;
  }

  @Override
  public SportXRLoginRepository.Service get() {
    // Retrofit is read before the base URL, matching the module method's parameter order.
    return providesLoginService$AuthenticationSDK_productionRelease(retrofitProvider.get(), baseUrlProvider.get());
  }

  public static SportXRLoginComponent_LoginModule_Companion_ProvidesLoginService$AuthenticationSDK_productionReleaseFactory create(
      Provider<Retrofit> retrofitProvider, Provider<String> baseUrlProvider) {
    return new SportXRLoginComponent_LoginModule_Companion_ProvidesLoginService$AuthenticationSDK_productionReleaseFactory(retrofitProvider, baseUrlProvider);
  }

  /**
   * Preconditions.checkNotNullFromProvides runs on the module's result before it is returned. The module method
   * is what actually builds the service from the Retrofit instance and the base URL.
   */
  public static SportXRLoginRepository.Service providesLoginService$AuthenticationSDK_productionRelease(
      Retrofit retrofit, String baseUrl) {
    SportXRLoginRepository.Service service = SportXRLoginComponent.LoginModule.Companion.providesLoginService$AuthenticationSDK_productionRelease(retrofit, baseUrl);
    // Throws NullPointerException on a null from the module, so a missing service fails at the
    // point of provision rather than later, when the repository first uses it.
    Preconditions.checkNotNullFromProvides(service);
    return service;
  }
}
