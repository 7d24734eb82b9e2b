/*
 * Produces ModernAccountsTokenRefreshRepository.Impl from a token-refresh Service and a
 * HeadersBuilder supplied by providers. create() and the constructor only keep the providers;
 * get() reads them and delegates to newInstance(), which constructs the Impl.
 */
package com.dranotix.authenticationsdk.internal.modernaccounts.data;

import com.dranotix.authenticationsdk.internal.modernaccounts.domain.HeadersBuilder;

import javax.inject.Provider;

public final class ModernAccountsTokenRefreshRepository_Impl_Factory implements Provider {
  private final Provider serviceProvider;

  private final Provider headersBuilderProvider;

  public ModernAccountsTokenRefreshRepository_Impl_Factory(Provider serviceProvider,
      Provider headersBuilderProvider) {
    this.serviceProvider = serviceProvider;
    this.headersBuilderProvider = headersBuilderProvider;
  }

  @Override
  public ModernAccountsTokenRefreshRepository.Impl get() {
    // A new Impl is built on every call from freshly read provider values; the raw-typed providers
    // make a type mismatch show up here as a ClassCastException.
    return newInstance((ModernAccountsTokenRefreshRepository.Service) serviceProvider.get(),
        (HeadersBuilder) headersBuilderProvider.get());
  }

  public static ModernAccountsTokenRefreshRepository_Impl_Factory create(
      Provider serviceProvider, Provider headersBuilderProvider) {
    return new ModernAccountsTokenRefreshRepository_Impl_Factory(serviceProvider, headersBuilderProvider);
  }

  public static ModernAccountsTokenRefreshRepository.Impl newInstance(
      ModernAccountsTokenRefreshRepository.Service service, HeadersBuilder headersBuilder) {
    return new ModernAccountsTokenRefreshRepository.Impl(service, headersBuilder);
  }
}
