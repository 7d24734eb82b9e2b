package com.dranotix.authenticationsdk.internal.userDetails.domain;

import com.dranotix.authenticationsdk.internal.login.data.AuthRepository;
import com.dranotix.authenticationsdk.internal.userDetails.data.UserDetailsRepository;

import dagger.internal.InstanceFactory;

/**
 * The API key arrives as a plain String provider, so it is resolved when the fetcher is built.
 */
public final class UserDetailsFetcherImpl_Factory implements InstanceFactory<UserDetailsFetcherImpl> {
  private final InstanceFactory<UserDetailsRepository> userDetailsRepositoryProvider;

  private final InstanceFactory<AuthRepository> authRepositoryProvider;

  private final InstanceFactory<String> apiKeyProvider;

  public UserDetailsFetcherImpl_Factory(
      InstanceFactory<UserDetailsRepository> userDetailsRepositoryProvider,
      InstanceFactory<AuthRepository> authRepositoryProvider, InstanceFactory<String> apiKeyProvider) {
    this.userDetailsRepositoryProvider = userDetailsRepositoryProvider;
    this.authRepositoryProvider = authRepositoryProvider;
    this.apiKeyProvider = apiKeyProvider;
  }

  @Override
  public UserDetailsFetcherImpl get() {
    // All three dependencies are resolved on every call. Argument order follows the constructor:
    // repository, auth, api key.
    return newInstance(userDetailsRepositoryProvider.get(), authRepositoryProvider.get(), apiKeyProvider.get());
  }

  public static UserDetailsFetcherImpl_Factory create(
      InstanceFactory<UserDetailsRepository> userDetailsRepositoryProvider,
      InstanceFactory<AuthRepository> authRepositoryProvider, InstanceFactory<String> apiKeyProvider) {
    return new UserDetailsFetcherImpl_Factory(userDetailsRepositoryProvider, authRepositoryProvider, apiKeyProvider);
  }

  /**
   * Static builder for callers that already hold the dependencies.
   */
  public static UserDetailsFetcherImpl newInstance(
      UserDetailsRepository userDetailsRepository, AuthRepository authRepository, String apiKey) {
    return new UserDetailsFetcherImpl(userDetailsRepository, authRepository, apiKey);
  }
}
