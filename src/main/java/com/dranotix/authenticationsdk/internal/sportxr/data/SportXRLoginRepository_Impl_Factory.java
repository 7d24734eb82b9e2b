/*
 * Builds SportXRLoginRepository.Impl objects from a Service and a SportXR instance. get takes one
 * value from each provider and passes both to newInstance, which calls the Impl constructor. The
 * constructor and create only store the providers, and nothing is cached, so each get returns a
 * new Impl.
 */
package com.dranotix.authenticationsdk.internal.sportxr.data;

import com.dranotix.authenticationsdk.SportXR;

import javax.inject.Provider;

public final class SportXRLoginRepository_Impl_Factory implements Provider<SportXRLoginRepository.Impl> {
  private final Provider<SportXRLoginRepository.Service> serviceProvider;

  private final Provider<SportXR> sportXRProvider;

  public SportXRLoginRepository_Impl_Factory(Provider<SportXRLoginRepository.Service> serviceProvider,
      Provider<SportXR> sportXRProvider) {
    this.serviceProvider = serviceProvider;
    this.sportXRProvider = sportXRProvider;
  }

  @Override
  public SportXRLoginRepository.Impl get() {
    // The service is passed first and SportXR second, the same order the Impl constructor takes
    // them.
    return newInstance(serviceProvider.get(), sportXRProvider.get());
  }

  public static SportXRLoginRepository_Impl_Factory create(
      Provider<SportXRLoginRepository.Service> serviceProvider,
      Provider<SportXR> sportXRProvider) {
    return new SportXRLoginRepository_Impl_Factory(serviceProvider, sportXRProvider);
  }

  public static SportXRLoginRepository.Impl newInstance(SportXRLoginRepository.Service service,
      SportXR sportXR) {
    return new SportXRLoginRepository.Impl(service, sportXR);
  }
}
