/*
 * Supplies ModernAccountsLogoutRepositoryImpl instances built from a logout Service and a
 * HeadersBuilder. The constructor or create() stores the two providers, and they are not touched
 * until get(), which passes their values to newInstance(); newInstance() can also be called
 * directly with values already in hand.
 */
package com.dranotix.authenticationsdk.internal.modernaccounts.data;

import com.dranotix.authenticationsdk.internal.modernaccounts.domain.HeadersBuilder;

import javax.inject.Provider;

public final class ModernAccountsLogoutRepository_ModernAccountsLogoutRepositoryImpl_Factory implements Provider {
  private final Provider serviceProvider;

  private final Provider headersBuilderProvider;

  public ModernAccountsLogoutRepository_ModernAccountsLogoutRepositoryImpl_Factory(
      Provider serviceProvider, Provider headersBuilderProvider) {
    this.serviceProvider = serviceProvider;
    this.headersBuilderProvider = headersBuilderProvider;
  }

  @Override
  public ModernAccountsLogoutRepository.ModernAccountsLogoutRepositoryImpl get() {
    // Nothing is cached: every get() re-reads both providers and constructs a new Impl, and a
    // provider returning the wrong type fails at these casts with a ClassCastException.
    return newInstance((ModernAccountsLogoutRepository.Service) serviceProvider.get(),
        (HeadersBuilder) headersBuilderProvider.get());
  }

  public static ModernAccountsLogoutRepository_ModernAccountsLogoutRepositoryImpl_Factory create(
      Provider serviceProvider, Provider headersBuilderProvider) {
    return new ModernAccountsLogoutRepository_ModernAccountsLogoutRepositoryImpl_Factory(serviceProvider, headersBuilderProvider);
  }

  public static ModernAccountsLogoutRepository.ModernAccountsLogoutRepositoryImpl newInstance(
      ModernAccountsLogoutRepository.Service service, HeadersBuilder headersBuilder) {
    return new ModernAccountsLogoutRepository.ModernAccountsLogoutRepositoryImpl(service, headersBuilder);
  }
}
