/*
 * Creates FederatedTokenRefresh objects from a FederatedRefreshRepository and an AuthDataSaver.
 * get reads each provider once per call and passes the values, repository first, to the
 * constructor through newInstance. The repository is requested by its interface type, so the
 * graph's binding chooses the implementation. create builds the factory, while newInstance serves
 * callers that already hold both dependencies.
 */
package com.dranotix.authenticationsdk.internal.federated.domain;

import com.dranotix.authenticationsdk.internal.federated.data.FederatedRefreshRepository;
import com.dranotix.authenticationsdk.internal.login.domain.AuthDataSaver;

import javax.inject.Provider;

public final class FederatedTokenRefresh_Factory implements Provider<FederatedTokenRefresh> {
  /**
   * This is typed by the repository interface rather than its Impl, so the binding for that
   * interface decides what is injected.
   */
  private final Provider<FederatedRefreshRepository> federatedRefreshRepositoryProvider;

  private final Provider<AuthDataSaver> authDataSaverProvider;

  public FederatedTokenRefresh_Factory(
      Provider<FederatedRefreshRepository> federatedRefreshRepositoryProvider,
      Provider<AuthDataSaver> authDataSaverProvider) {
    this.federatedRefreshRepositoryProvider = federatedRefreshRepositoryProvider;
    this.authDataSaverProvider = authDataSaverProvider;
  }

  @Override
  public FederatedTokenRefresh get() {
    // Each call constructs a new FederatedTokenRefresh from values supplied at call time.
    return newInstance(federatedRefreshRepositoryProvider.get(), authDataSaverProvider.get());
  }

  public static FederatedTokenRefresh_Factory create(
      Provider<FederatedRefreshRepository> federatedRefreshRepositoryProvider,
      Provider<AuthDataSaver> authDataSaverProvider) {
    return new FederatedTokenRefresh_Factory(federatedRefreshRepositoryProvider, authDataSaverProvider);
  }

  public static FederatedTokenRefresh newInstance(
      FederatedRefreshRepository federatedRefreshRepository, AuthDataSaver authDataSaver) {
    return new FederatedTokenRefresh(federatedRefreshRepository, authDataSaver);
  }
}
