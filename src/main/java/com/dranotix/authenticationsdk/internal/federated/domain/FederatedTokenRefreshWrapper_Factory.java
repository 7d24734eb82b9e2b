/*
 * Creates FederatedTokenRefreshWrapper objects, each holding a FederatedRefreshComponent.Builder
 * that get reads from the provider. create builds the factory from a provider, and newInstance
 * builds a wrapper directly from a builder.
 */
package com.dranotix.authenticationsdk.internal.federated.domain;

import com.dranotix.authenticationsdk.internal.federated.di.FederatedRefreshComponent;

import javax.inject.Provider;

public final class FederatedTokenRefreshWrapper_Factory implements Provider<FederatedTokenRefreshWrapper> {
  private final Provider<FederatedRefreshComponent.Builder> builderProvider;

  public FederatedTokenRefreshWrapper_Factory(
      Provider<FederatedRefreshComponent.Builder> builderProvider) {
    this.builderProvider = builderProvider;
  }

  @Override
  public FederatedTokenRefreshWrapper get() {
    // The builder is taken when get runs, so each wrapper receives whatever builder the provider
    // returns at that moment.
    return newInstance(builderProvider.get());
  }

  public static FederatedTokenRefreshWrapper_Factory create(
      Provider<FederatedRefreshComponent.Builder> builderProvider) {
    return new FederatedTokenRefreshWrapper_Factory(builderProvider);
  }

  public static FederatedTokenRefreshWrapper newInstance(
      FederatedRefreshComponent.Builder builder) {
    return new FederatedTokenRefreshWrapper(builder);
  }
}
