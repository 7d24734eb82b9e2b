/*
 * Supplies FederatedLoginViewModel.Factory objects for dependency injection. create wraps a
 * token-fetcher provider, and each get call takes a fetcher from it and passes it to newInstance,
 * which builds a new Factory.
 */
package com.dranotix.authenticationsdk.internal.federated.presentation;

import com.dranotix.authenticationsdk.internal.federated.domain.FederatedTokenFetcher;
import com.dranotix.authenticationsdk.internal.federated.presentation.FederatedLoginViewModel.Factory;

import javax.inject.Provider;

public final class FederatedLoginViewModel_Factory_Factory implements Provider<Factory> {
  private final Provider<FederatedTokenFetcher> tokenfetcherProvider;

  public FederatedLoginViewModel_Factory_Factory(
      Provider<FederatedTokenFetcher> tokenfetcherProvider) {
    this.tokenfetcherProvider = tokenfetcherProvider;
  }

  @Override
  public Factory get() {
    // Nothing is cached here, so each call builds a new Factory, and the fetcher is shared only if
    // the provider scopes it.
    return newInstance(tokenfetcherProvider.get());
  }

  public static FederatedLoginViewModel_Factory_Factory create(
      Provider<FederatedTokenFetcher> tokenfetcherProvider) {
    return new FederatedLoginViewModel_Factory_Factory(tokenfetcherProvider);
  }

  /**
   * Static, so a caller that already holds a fetcher can build the Factory without any provider.
   */
  public static Factory newInstance(FederatedTokenFetcher tokenfetcher) {
    return new Factory(tokenfetcher);
  }
}
