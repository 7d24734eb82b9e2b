/*
 * Assembles a LoginRepository from a ModernAccountsLoginRepository.Service and a HeadersBuilder,
 * each taken from its own provider only when get() is called. create() wraps the providers without
 * reading them, and newInstance() constructs directly from values already in hand.
 */
package com.dranotix.authenticationsdk.internal.modernaccounts.data;

import com.dranotix.authenticationsdk.internal.modernaccounts.domain.HeadersBuilder;

import javax.inject.Provider;

public final class ModernAccountsLoginRepository_LoginRepository_Factory implements Provider {
  private final Provider serviceProvider;

  private final Provider headersBuilderProvider;

  public ModernAccountsLoginRepository_LoginRepository_Factory(Provider serviceProvider,
      Provider headersBuilderProvider) {
    this.serviceProvider = serviceProvider;
    this.headersBuilderProvider = headersBuilderProvider;
  }

  @Override
  public ModernAccountsLoginRepository.LoginRepository get() {
    // Reads both providers on each call and returns a new LoginRepository every time; the casts
    // throw ClassCastException if a raw provider yields another type.
    return newInstance((ModernAccountsLoginRepository.Service) serviceProvider.get(),
        (HeadersBuilder) headersBuilderProvider.get());
  }

  public static ModernAccountsLoginRepository_LoginRepository_Factory create(
      Provider serviceProvider, Provider headersBuilderProvider) {
    return new ModernAccountsLoginRepository_LoginRepository_Factory(serviceProvider, headersBuilderProvider);
  }

  public static ModernAccountsLoginRepository.LoginRepository newInstance(
      ModernAccountsLoginRepository.Service service, HeadersBuilder headersBuilder) {
    return new ModernAccountsLoginRepository.LoginRepository(service, headersBuilder);
  }
}
