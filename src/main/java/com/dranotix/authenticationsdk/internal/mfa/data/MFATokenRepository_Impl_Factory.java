/*
 * Supplies MFATokenRepository.Impl objects for dependency injection from five providers: the
 * remote Service, the AuthRepository, a HeadersBuilder, a consumer-key String and the
 * UserDetailsLocalRepository. create only stores the providers. get resolves each of them once per
 * call and hands the results to newInstance, which calls the Impl constructor. Nothing is cached,
 * so every get yields a new Impl.
 */
package com.dranotix.authenticationsdk.internal.mfa.data;

import com.dranotix.authenticationsdk.internal.login.data.AuthRepository;
import com.dranotix.authenticationsdk.internal.mfa.data.MFATokenRepository.Impl;
import com.dranotix.authenticationsdk.internal.modernaccounts.domain.HeadersBuilder;
import com.dranotix.authenticationsdk.internal.userDetails.data.UserDetailsLocalRepository;

import javax.inject.Provider;

public final class MFATokenRepository_Impl_Factory implements Provider<Impl> {
  private final Provider<MFATokenRepository.Service> serviceProvider;

  private final Provider<AuthRepository> authRepositoryProvider;

  private final Provider<HeadersBuilder> headersBuilderProvider;

  private final Provider<String> consumerKeyProvider;

  private final Provider<UserDetailsLocalRepository> userDetailsLocalRepositoryProvider;

  /**
   * The parameter order sets the order in which get resolves dependencies. Here the service comes
   * before the auth repository, which is the reverse of MFAVerificationRepository_Impl_Factory.
   */
  public MFATokenRepository_Impl_Factory(Provider<MFATokenRepository.Service> serviceProvider,
      Provider<AuthRepository> authRepositoryProvider,
      Provider<HeadersBuilder> headersBuilderProvider, Provider<String> consumerKeyProvider,
      Provider<UserDetailsLocalRepository> userDetailsLocalRepositoryProvider) {
    this.serviceProvider = serviceProvider;
    this.authRepositoryProvider = authRepositoryProvider;
    this.headersBuilderProvider = headersBuilderProvider;
    this.consumerKeyProvider = consumerKeyProvider;
    this.userDetailsLocalRepositoryProvider = userDetailsLocalRepositoryProvider;
  }

  @Override
  public Impl get() {
    // Java evaluates these arguments left to right, so the providers are called in constructor
    // order. If one throws, the providers after it are not called and no Impl is made.
    return newInstance(serviceProvider.get(), authRepositoryProvider.get(), headersBuilderProvider.get(), consumerKeyProvider.get(), userDetailsLocalRepositoryProvider.get());
  }

  public static MFATokenRepository_Impl_Factory create(
      Provider<MFATokenRepository.Service> serviceProvider,
      Provider<AuthRepository> authRepositoryProvider,
      Provider<HeadersBuilder> headersBuilderProvider, Provider<String> consumerKeyProvider,
      Provider<UserDetailsLocalRepository> userDetailsLocalRepositoryProvider) {
    return new MFATokenRepository_Impl_Factory(serviceProvider, authRepositoryProvider, headersBuilderProvider, consumerKeyProvider, userDetailsLocalRepositoryProvider);
  }

  /**
   * Takes the dependencies directly so that code already holding them can build an Impl without
   * providers. Because two of the parameters are unrelated types, passing them in the wrong order
   * fails to compile, but the String slot accepts any text.
   */
  public static Impl newInstance(MFATokenRepository.Service service,
      AuthRepository authRepository, HeadersBuilder headersBuilder, String consumerKey,
      UserDetailsLocalRepository userDetailsLocalRepository) {
    return new Impl(service, authRepository, headersBuilder, consumerKey, userDetailsLocalRepository);
  }
}
