/*
 * Supplies UserDetailsRepository.UserDetailsRepoImpl by resolving three dependencies (the remote
 * Service, a HeadersBuilder and the local user-details repository) and passing them to the
 * constructor in that order. create() wraps the providers in a factory, get() resolves them again
 * on each call, and newInstance() builds directly from values the caller has already resolved.
 */
package com.dranotix.authenticationsdk.internal.userDetails.data;

import com.dranotix.authenticationsdk.internal.modernaccounts.domain.HeadersBuilder;

import javax.inject.Provider;

public final class UserDetailsRepository_UserDetailsRepoImpl_Factory implements Provider<UserDetailsRepository.UserDetailsRepoImpl> {
  private final Provider<UserDetailsRepository.Service> serviceProvider;

  private final Provider<HeadersBuilder> headersBuilderProvider;

  /**
   * Typed to the UserDetailsLocalRepository interface, so the repository receives whatever
   * implementation the graph binds to that type, not necessarily the Impl class.
   */
  private final Provider<UserDetailsLocalRepository> userDetailsLocalRepositoryProvider;

  public UserDetailsRepository_UserDetailsRepoImpl_Factory(
      Provider<UserDetailsRepository.Service> serviceProvider,
      Provider<HeadersBuilder> headersBuilderProvider,
      Provider<UserDetailsLocalRepository> userDetailsLocalRepositoryProvider) {
    this.serviceProvider = serviceProvider;
    this.headersBuilderProvider = headersBuilderProvider;
    this.userDetailsLocalRepositoryProvider = userDetailsLocalRepositoryProvider;
  }

  @Override
  public UserDetailsRepository.UserDetailsRepoImpl get() {
    // The providers are queried in constructor-argument order and nothing is cached here, so each
    // call builds a new repository from whatever the providers return at that moment.
    return newInstance(serviceProvider.get(), headersBuilderProvider.get(), userDetailsLocalRepositoryProvider.get());
  }

  public static UserDetailsRepository_UserDetailsRepoImpl_Factory create(
      Provider<UserDetailsRepository.Service> serviceProvider,
      Provider<HeadersBuilder> headersBuilderProvider,
      Provider<UserDetailsLocalRepository> userDetailsLocalRepositoryProvider) {
    return new UserDetailsRepository_UserDetailsRepoImpl_Factory(serviceProvider, headersBuilderProvider, userDetailsLocalRepositoryProvider);
  }

  public static UserDetailsRepository.UserDetailsRepoImpl newInstance(
      UserDetailsRepository.Service service, HeadersBuilder headersBuilder,
      UserDetailsLocalRepository userDetailsLocalRepository) {
    return new UserDetailsRepository.UserDetailsRepoImpl(service, headersBuilder, userDetailsLocalRepository);
  }
}
