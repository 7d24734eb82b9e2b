/*
 * Supplies the federated login Service to the dependency graph. get takes a Retrofit instance from
 * its provider and hands it to the login module's companion method, which creates the Service. The
 * result must not be null: the static helper checks it before returning, so get and direct callers
 * of the helper fail in the same way. create wraps a Retrofit provider in this factory.
 */
package com.dranotix.authenticationsdk.internal.federated.di;

import dagger.internal.Preconditions;
import com.dranotix.authenticationsdk.internal.federated.data.FederatedLoginRepository;

import javax.inject.Provider;


import retrofit2.Retrofit;

public final class FederatedLoginComponent_LoginModule_Companion_ProvidesLoginService$AuthenticationSDK_productionReleaseFactory implements Provider<FederatedLoginRepository.Service> {
  private final Provider<Retrofit> retrofitProvider;

  public FederatedLoginComponent_LoginModule_Companion_ProvidesLoginService$AuthenticationSDK_productionReleaseFactory(
      Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public FederatedLoginRepository.Service get() {
    return providesLoginService$AuthenticationSDK_productionRelease(retrofitProvider.get());
  }

  public static FederatedLoginComponent_LoginModule_Companion_ProvidesLoginService$AuthenticationSDK_productionReleaseFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new FederatedLoginComponent_LoginModule_Companion_ProvidesLoginService$AuthenticationSDK_productionReleaseFactory(retrofitProvider);
  }

  public static FederatedLoginRepository.Service providesLoginService$AuthenticationSDK_productionRelease(
      Retrofit retrofit) {
    FederatedLoginRepository.Service service = FederatedLoginComponent.LoginModule.Companion.providesLoginService$AuthenticationSDK_productionRelease(retrofit);
    // Throws at this point if the module returns null, so a null Service never reaches the
    // repository that depends on it.
    Preconditions.checkNotNullFromProvides(service);
    return service;
  }
}
