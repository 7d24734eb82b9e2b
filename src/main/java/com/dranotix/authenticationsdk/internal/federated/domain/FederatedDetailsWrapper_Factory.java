/*
 * Creates FederatedDetailsWrapper objects, each holding a FederatedDetailsComponent.Builder taken
 * from the provider at the moment get is called. create builds the factory, and newInstance builds
 * the wrapper directly.
 */
package com.dranotix.authenticationsdk.internal.federated.domain;

import com.dranotix.authenticationsdk.internal.federated.di.FederatedDetailsComponent;

import javax.inject.Provider;

public final class FederatedDetailsWrapper_Factory implements Provider<FederatedDetailsWrapper> {
  private final Provider<FederatedDetailsComponent.Builder> builderProvider;

  public FederatedDetailsWrapper_Factory(
      Provider<FederatedDetailsComponent.Builder> builderProvider) {
    this.builderProvider = builderProvider;
  }

  @Override
  public FederatedDetailsWrapper get() {
    // Each call asks the provider again, so whether wrappers share one builder depends on that
    // provider.
    return newInstance(builderProvider.get());
  }

  public static FederatedDetailsWrapper_Factory create(
      Provider<FederatedDetailsComponent.Builder> builderProvider) {
    return new FederatedDetailsWrapper_Factory(builderProvider);
  }

  public static FederatedDetailsWrapper newInstance(
      FederatedDetailsComponent.Builder builder) {
    return new FederatedDetailsWrapper(builder);
  }
}
