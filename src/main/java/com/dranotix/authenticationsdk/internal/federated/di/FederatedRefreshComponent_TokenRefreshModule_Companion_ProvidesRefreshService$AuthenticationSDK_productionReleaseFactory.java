/*
 * Supplies the federated token refresh Service to the dependency graph. get reads a Retrofit
 * instance from its provider and passes it to the refresh module's companion method, which builds
 * the Service. The static helper rejects a null result before returning it, so get and direct
 * callers fail the same way. create is the static constructor used when wiring this factory.
 */
package com.dranotix.authenticationsdk.internal.federated.di;

import dagger.internal.Preconditions;
import com.dranotix.authenticationsdk.internal.federated.data.FederatedRefreshRepository;

import javax.inject.Provider;


import retrofit2.Retrofit;

public final class FederatedRefreshComponent_TokenRefreshModule_Companion_ProvidesRefreshService$AuthenticationSDK_productionReleaseFactory implements Provider<FederatedRefreshRepository.Service> {
  private final Provider<Retrofit> retrofitProvider;

  public FederatedRefreshComponent_TokenRefreshModule_Companion_ProvidesRefreshService$AuthenticationSDK_productionReleaseFactory(
      Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public FederatedRefreshRepository.Service get() {
    return providesRefreshService$AuthenticationSDK_productionRelease(retrofitProvider.get());
  }

  public static FederatedRefreshComponent_TokenRefreshModule_Companion_ProvidesRefreshService$AuthenticationSDK_productionReleaseFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new FederatedRefreshComponent_TokenRefreshModule_Companion_ProvidesRefreshService$AuthenticationSDK_productionReleaseFactory(retrofitProvider);
  }

  public static FederatedRefreshRepository.Service providesRefreshService$AuthenticationSDK_productionRelease(
      Retrofit retrofit) {
    FederatedRefreshRepository.Service service = FederatedRefreshComponent.TokenRefreshModule.Companion.providesRefreshService$AuthenticationSDK_productionRelease(retrofit);
    // A null from the module method ends here with an exception instead of surfacing later inside
    // the refresh repository.
    Preconditions.checkNotNullFromProvides(service);
    return service;
  }
}
