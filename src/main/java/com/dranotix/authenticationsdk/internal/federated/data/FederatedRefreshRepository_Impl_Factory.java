/*
 * Creates FederatedRefreshRepository.Impl objects from three providers: an AuthRepository, a plain
 * String key and the refresh Service. get reads all three providers and passes the values through
 * newInstance to the Impl constructor in that fixed order. create is the static way to build the
 * factory. newInstance builds the repository directly when the caller already has the values.
 */
package com.dranotix.authenticationsdk.internal.federated.data;

import com.dranotix.authenticationsdk.internal.login.data.AuthRepository;

import javax.inject.Provider;

public final class FederatedRefreshRepository_Impl_Factory implements Provider<FederatedRefreshRepository.Impl> {
  private final Provider<AuthRepository> authRepositoryProvider;

  /**
   * The key is bound as a bare String, so any String binding the graph routes here reaches the
   * repository unchecked.
   */
  private final Provider<String> apiKeyProvider;

  private final Provider<FederatedRefreshRepository.Service> serviceProvider;

  public FederatedRefreshRepository_Impl_Factory(Provider<AuthRepository> authRepositoryProvider,
      Provider<String> apiKeyProvider,
      Provider<FederatedRefreshRepository.Service> serviceProvider) {
    this.authRepositoryProvider = authRepositoryProvider;
    this.apiKeyProvider = apiKeyProvider;
    this.serviceProvider = serviceProvider;
  }

  @Override
  public FederatedRefreshRepository.Impl get() {
    // Each call reads every provider again and builds a new Impl, so a changed key value reaches
    // only repositories built after the change.
    return newInstance(authRepositoryProvider.get(), apiKeyProvider.get(), serviceProvider.get());
  }

  public static FederatedRefreshRepository_Impl_Factory create(
      Provider<AuthRepository> authRepositoryProvider, Provider<String> apiKeyProvider,
      Provider<FederatedRefreshRepository.Service> serviceProvider) {
    return new FederatedRefreshRepository_Impl_Factory(authRepositoryProvider, apiKeyProvider, serviceProvider);
  }

  public static FederatedRefreshRepository.Impl newInstance(AuthRepository authRepository, String apiKey,
      FederatedRefreshRepository.Service service) {
    return new FederatedRefreshRepository.Impl(authRepository, apiKey, service);
  }
}
