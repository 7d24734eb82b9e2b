/*
 * Creates FederatedLoginRepository.Impl objects from a provider of the network Service and a
 * provider of HeadersBuilder. get pulls one value from each provider and forwards them, service
 * first, to newInstance, which calls the Impl constructor. create wraps two providers in a
 * factory, while newInstance serves callers that already hold both dependencies.
 */
package com.dranotix.authenticationsdk.internal.federated.data;

import com.dranotix.authenticationsdk.internal.modernaccounts.domain.HeadersBuilder;

import javax.inject.Provider;

public final class FederatedLoginRepository_Impl_Factory implements Provider<FederatedLoginRepository.Impl> {
  private final Provider<FederatedLoginRepository.Service> serviceProvider;

  private final Provider<HeadersBuilder> headersBuilderProvider;

  public FederatedLoginRepository_Impl_Factory(
      Provider<FederatedLoginRepository.Service> serviceProvider,
      Provider<HeadersBuilder> headersBuilderProvider) {
    this.serviceProvider = serviceProvider;
    this.headersBuilderProvider = headersBuilderProvider;
  }

  @Override
  public FederatedLoginRepository.Impl get() {
    // The two providers are read only here, so every get call resolves them again and builds a new
    // Impl.
    return newInstance(serviceProvider.get(), headersBuilderProvider.get());
  }

  public static FederatedLoginRepository_Impl_Factory create(
      Provider<FederatedLoginRepository.Service> serviceProvider,
      Provider<HeadersBuilder> headersBuilderProvider) {
    return new FederatedLoginRepository_Impl_Factory(serviceProvider, headersBuilderProvider);
  }

  public static FederatedLoginRepository.Impl newInstance(FederatedLoginRepository.Service service,
      HeadersBuilder headersBuilder) {
    return new FederatedLoginRepository.Impl(service, headersBuilder);
  }
}
