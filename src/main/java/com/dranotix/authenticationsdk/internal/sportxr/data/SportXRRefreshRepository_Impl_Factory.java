/*
 * Builds SportXRRefreshRepository.Impl from four inputs: a Service, a consumer key string, an
 * AuthRepository and a SportXR instance. get reads every provider once and passes the values to
 * newInstance, which calls the Impl constructor. create and the constructor only keep the
 * providers. No Impl is cached, so repeated get calls return separate objects.
 */
package com.dranotix.authenticationsdk.internal.sportxr.data;

import com.dranotix.authenticationsdk.SportXR;
import com.dranotix.authenticationsdk.internal.login.data.AuthRepository;

import javax.inject.Provider;

public final class SportXRRefreshRepository_Impl_Factory implements Provider<SportXRRefreshRepository.Impl> {
  private final Provider<SportXRRefreshRepository.Service> serviceProvider;

  private final Provider<String> consumerKeyProvider;

  private final Provider<AuthRepository> authRepositoryProvider;

  private final Provider<SportXR> sportXRProvider;

  public SportXRRefreshRepository_Impl_Factory(
      Provider<SportXRRefreshRepository.Service> serviceProvider,
      Provider<String> consumerKeyProvider, Provider<AuthRepository> authRepositoryProvider,
      Provider<SportXR> sportXRProvider) {
    this.serviceProvider = serviceProvider;
    this.consumerKeyProvider = consumerKeyProvider;
    this.authRepositoryProvider = authRepositoryProvider;
    this.sportXRProvider = sportXRProvider;
  }

  @Override
  public SportXRRefreshRepository.Impl get() {
    // The consumer key comes second here, unlike the logout factory where it comes last, to match
    // this Impl constructor's parameter order. Because the four parameter types all differ, a
    // wrong order would not compile.
    return newInstance(serviceProvider.get(), consumerKeyProvider.get(), authRepositoryProvider.get(), sportXRProvider.get());
  }

  public static SportXRRefreshRepository_Impl_Factory create(
      Provider<SportXRRefreshRepository.Service> serviceProvider,
      Provider<String> consumerKeyProvider, Provider<AuthRepository> authRepositoryProvider,
      Provider<SportXR> sportXRProvider) {
    return new SportXRRefreshRepository_Impl_Factory(serviceProvider, consumerKeyProvider, authRepositoryProvider, sportXRProvider);
  }

  /**
   * Callers that already hold all four values can use this static method to skip the providers
   * entirely.
   */
  public static SportXRRefreshRepository.Impl newInstance(SportXRRefreshRepository.Service service,
      String consumerKey, AuthRepository authRepository, SportXR sportXR) {
    return new SportXRRefreshRepository.Impl(service, consumerKey, authRepository, sportXR);
  }
}
