package com.dranotix.authenticationsdk.internal.userDetails.data;

import com.dranotix.authenticationsdk.internal.modernaccounts.domain.HeadersBuilder;

import cy.InstanceProvider;

/**
 * Builds a new repo impl on each get() from three providers.
 */
public final class UserDetailsRepository_UserDetailsRepoImpl_Factory implements InstanceProvider<UserDetailsRepository.UserDetailsRepoImpl> {
  private final InstanceProvider<UserDetailsRepository.Service> serviceProvider;

  private final InstanceProvider<HeadersBuilder> headersBuilderProvider;

  private final InstanceProvider<UserDetailsLocalRepository> userDetailsLocalRepositoryProvider;

  public UserDetailsRepository_UserDetailsRepoImpl_Factory(
      InstanceProvider<UserDetailsRepository.Service> serviceProvider,
      InstanceProvider<HeadersBuilder> headersBuilderProvider,
      InstanceProvider<UserDetailsLocalRepository> userDetailsLocalRepositoryProvider) {
    this.serviceProvider = serviceProvider;
    this.headersBuilderProvider = headersBuilderProvider;
    this.userDetailsLocalRepositoryProvider = userDetailsLocalRepositoryProvider;
  }

  @Override
  public UserDetailsRepository.UserDetailsRepoImpl get() {
    // Arguments must keep this order (service, headers builder, local repository) to match the
    // constructor.
    return newInstance(serviceProvider.get(), headersBuilderProvider.get(), userDetailsLocalRepositoryProvider.get());
  }

  public static UserDetailsRepository_UserDetailsRepoImpl_Factory create(
      InstanceProvider<UserDetailsRepository.Service> serviceProvider,
      InstanceProvider<HeadersBuilder> headersBuilderProvider,
      InstanceProvider<UserDetailsLocalRepository> userDetailsLocalRepositoryProvider) {
    return new UserDetailsRepository_UserDetailsRepoImpl_Factory(serviceProvider, headersBuilderProvider, userDetailsLocalRepositoryProvider);
  }

  /**
   * Static entry point that takes the dependencies directly.
   */
  public static UserDetailsRepository.UserDetailsRepoImpl newInstance(
      UserDetailsRepository.Service service, HeadersBuilder headersBuilder,
      UserDetailsLocalRepository userDetailsLocalRepository) {
    return new UserDetailsRepository.UserDetailsRepoImpl(service, headersBuilder, userDetailsLocalRepository);
  }
}
