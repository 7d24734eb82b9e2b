/*
 * Supplies MFAVerificationRepository.Impl objects for dependency injection from five providers:
 * the AuthRepository, the remote Service, a HeadersBuilder, the UserDetailsLocalRepository and a
 * String called uniqueId. create only stores the providers. Each get resolves all five and passes
 * them to newInstance, which calls the Impl constructor, so no instance is reused between calls.
 */
package com.dranotix.authenticationsdk.internal.mfa.data;

import com.dranotix.authenticationsdk.internal.login.data.AuthRepository;
import com.dranotix.authenticationsdk.internal.mfa.data.MFAVerificationRepository.Impl;
import com.dranotix.authenticationsdk.internal.modernaccounts.domain.HeadersBuilder;
import com.dranotix.authenticationsdk.internal.userDetails.data.UserDetailsLocalRepository;

import javax.inject.Provider;

public final class MFAVerificationRepository_Impl_Factory implements Provider<Impl> {
  private final Provider<AuthRepository> authRepositoryProvider;

  private final Provider<MFAVerificationRepository.Service> serviceProvider;

  private final Provider<HeadersBuilder> headersBuilderProvider;

  private final Provider<UserDetailsLocalRepository> userDetailsLocalRepositoryProvider;

  /**
   * The last constructor argument, and the only plain String here, so its value depends entirely
   * on the binding behind this provider.
   */
  private final Provider<String> uniqueIdProvider;

  /**
   * Here the auth repository comes before the service, unlike in MFATokenRepository_Impl_Factory,
   * so parameters cannot be copied in order from that class.
   */
  public MFAVerificationRepository_Impl_Factory(Provider<AuthRepository> authRepositoryProvider,
      Provider<MFAVerificationRepository.Service> serviceProvider,
      Provider<HeadersBuilder> headersBuilderProvider,
      Provider<UserDetailsLocalRepository> userDetailsLocalRepositoryProvider,
      Provider<String> uniqueIdProvider) {
    this.authRepositoryProvider = authRepositoryProvider;
    this.serviceProvider = serviceProvider;
    this.headersBuilderProvider = headersBuilderProvider;
    this.userDetailsLocalRepositoryProvider = userDetailsLocalRepositoryProvider;
    this.uniqueIdProvider = uniqueIdProvider;
  }

  @Override
  public Impl get() {
    // Arguments are evaluated left to right, so the providers run in this order. If one throws,
    // the later ones are skipped and no Impl is created.
    return newInstance(authRepositoryProvider.get(), serviceProvider.get(), headersBuilderProvider.get(), userDetailsLocalRepositoryProvider.get(), uniqueIdProvider.get());
  }

  public static MFAVerificationRepository_Impl_Factory create(
      Provider<AuthRepository> authRepositoryProvider,
      Provider<MFAVerificationRepository.Service> serviceProvider,
      Provider<HeadersBuilder> headersBuilderProvider,
      Provider<UserDetailsLocalRepository> userDetailsLocalRepositoryProvider,
      Provider<String> uniqueIdProvider) {
    return new MFAVerificationRepository_Impl_Factory(authRepositoryProvider, serviceProvider, headersBuilderProvider, userDetailsLocalRepositoryProvider, uniqueIdProvider);
  }

  /**
   * Static, so code holding all five values can build an Impl directly. The order must match the
   * constructor, and the String slot accepts any text, so a misplaced string compiles.
   */
  public static Impl newInstance(AuthRepository authRepository,
      MFAVerificationRepository.Service service, HeadersBuilder headersBuilder,
      UserDetailsLocalRepository userDetailsLocalRepository, String uniqueId) {
    return new Impl(authRepository, service, headersBuilder, userDetailsLocalRepository, uniqueId);
  }
}
