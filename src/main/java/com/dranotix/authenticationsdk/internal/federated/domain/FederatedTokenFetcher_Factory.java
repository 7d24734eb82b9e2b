/*
 * Creates FederatedTokenFetcher objects from a FederatedLoginRepository and an AuthDataSaver. get
 * pulls one value from each provider and hands them, repository first, to the fetcher constructor
 * through newInstance. The repository provider is typed by the interface, so the graph decides
 * which implementation the fetcher receives. create builds the factory, and newInstance serves
 * callers that already hold both values.
 */
package com.dranotix.authenticationsdk.internal.federated.domain;

import com.dranotix.authenticationsdk.internal.federated.data.FederatedLoginRepository;
import com.dranotix.authenticationsdk.internal.login.domain.AuthDataSaver;

import javax.inject.Provider;

public final class FederatedTokenFetcher_Factory implements Provider<FederatedTokenFetcher> {
  private final Provider<FederatedLoginRepository> repositoryProvider;

  private final Provider<AuthDataSaver> authDataSaverProvider;

  public FederatedTokenFetcher_Factory(Provider<FederatedLoginRepository> repositoryProvider,
      Provider<AuthDataSaver> authDataSaverProvider) {
    this.repositoryProvider = repositoryProvider;
    this.authDataSaverProvider = authDataSaverProvider;
  }

  @Override
  public FederatedTokenFetcher get() {
    // Each call builds a new fetcher, and both providers are read again each time.
    return newInstance(repositoryProvider.get(), authDataSaverProvider.get());
  }

  public static FederatedTokenFetcher_Factory create(
      Provider<FederatedLoginRepository> repositoryProvider,
      Provider<AuthDataSaver> authDataSaverProvider) {
    return new FederatedTokenFetcher_Factory(repositoryProvider, authDataSaverProvider);
  }

  public static FederatedTokenFetcher newInstance(FederatedLoginRepository repository,
      AuthDataSaver authDataSaver) {
    return new FederatedTokenFetcher(repository, authDataSaver);
  }
}
