/*
 * Builds SportXRLogoutRepository.Impl from a Service, an AuthRepository and a consumer key string.
 * Each get draws one value from every provider and forwards all three to newInstance, which calls
 * the Impl constructor. create only wraps the three providers. Nothing is cached, so each get
 * yields a new Impl.
 */
package com.dranotix.authenticationsdk.internal.sportxr.data;

import com.dranotix.authenticationsdk.internal.login.data.AuthRepository;

import javax.inject.Provider;

public final class SportXRLogoutRepository_Impl_Factory implements Provider<SportXRLogoutRepository.Impl> {
  private final Provider<SportXRLogoutRepository.Service> serviceProvider;

  private final Provider<AuthRepository> authRepositoryProvider;

  private final Provider<String> consumerKeyProvider;

  public SportXRLogoutRepository_Impl_Factory(
      Provider<SportXRLogoutRepository.Service> serviceProvider,
      Provider<AuthRepository> authRepositoryProvider, Provider<String> consumerKeyProvider) {
    this.serviceProvider = serviceProvider;
    this.authRepositoryProvider = authRepositoryProvider;
    this.consumerKeyProvider = consumerKeyProvider;
  }

  @Override
  public SportXRLogoutRepository.Impl get() {
    // Providers are read in the order service, auth repository, consumer key, which matches the
    // Impl constructor's parameters.
    return newInstance(serviceProvider.get(), authRepositoryProvider.get(), consumerKeyProvider.get());
  }

  public static SportXRLogoutRepository_Impl_Factory create(
      Provider<SportXRLogoutRepository.Service> serviceProvider,
      Provider<AuthRepository> authRepositoryProvider, Provider<String> consumerKeyProvider) {
    return new SportXRLogoutRepository_Impl_Factory(serviceProvider, authRepositoryProvider, consumerKeyProvider);
  }

  /**
   * Static, so a caller that already holds the three values can build an Impl without going
   * through providers.
   */
  public static SportXRLogoutRepository.Impl newInstance(
      SportXRLogoutRepository.Service service, AuthRepository authRepository, String consumerKey) {
    return new SportXRLogoutRepository.Impl(service, authRepository, consumerKey);
  }
}
