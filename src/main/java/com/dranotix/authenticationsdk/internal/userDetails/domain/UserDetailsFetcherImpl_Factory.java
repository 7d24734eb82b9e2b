/*
 * Builds UserDetailsFetcherImpl from three resolved dependencies: the user-details repository, the
 * auth repository and an API key string. create() stores the providers, get() resolves them in
 * constructor order on every call, and newInstance() constructs the fetcher directly from values
 * already in hand.
 */
package com.dranotix.authenticationsdk.internal.userDetails.domain;

import com.dranotix.authenticationsdk.internal.login.data.AuthRepository;
import com.dranotix.authenticationsdk.internal.userDetails.data.UserDetailsRepository;

import javax.inject.Provider;

public final class UserDetailsFetcherImpl_Factory implements Provider<UserDetailsFetcherImpl> {
  /**
   * Interface-typed, so the fetcher receives whatever the graph binds to UserDetailsRepository,
   * not a specific implementation class.
   */
  private final Provider<UserDetailsRepository> userDetailsRepositoryProvider;

  private final Provider<AuthRepository> authRepositoryProvider;

  /**
   * A plain String provider; the key's value comes entirely from the graph's String binding, and
   * this factory passes it on without checking it.
   */
  private final Provider<String> apiKeyProvider;

  public UserDetailsFetcherImpl_Factory(
      Provider<UserDetailsRepository> userDetailsRepositoryProvider,
      Provider<AuthRepository> authRepositoryProvider, Provider<String> apiKeyProvider) {
    this.userDetailsRepositoryProvider = userDetailsRepositoryProvider;
    this.authRepositoryProvider = authRepositoryProvider;
    this.apiKeyProvider = apiKeyProvider;
  }

  @Override
  public UserDetailsFetcherImpl get() {
    return newInstance(userDetailsRepositoryProvider.get(), authRepositoryProvider.get(), apiKeyProvider.get());
  }

  public static UserDetailsFetcherImpl_Factory create(
      Provider<UserDetailsRepository> userDetailsRepositoryProvider,
      Provider<AuthRepository> authRepositoryProvider, Provider<String> apiKeyProvider) {
    return new UserDetailsFetcherImpl_Factory(userDetailsRepositoryProvider, authRepositoryProvider, apiKeyProvider);
  }

  public static UserDetailsFetcherImpl newInstance(
      UserDetailsRepository userDetailsRepository, AuthRepository authRepository, String apiKey) {
    return new UserDetailsFetcherImpl(userDetailsRepository, authRepository, apiKey);
  }
}
