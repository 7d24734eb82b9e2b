/*
 * Supplies MFATokenSaverRepository.Impl objects from an AuthRepository provider and a consumer-key
 * provider. get resolves both on each call and passes them to newInstance, which calls the Impl
 * constructor, so repeated calls return separate instances.
 */
package com.dranotix.authenticationsdk.internal.mfa.data;

import com.dranotix.authenticationsdk.internal.login.data.AuthRepository;
import com.dranotix.authenticationsdk.internal.mfa.data.MFATokenSaverRepository.Impl;

import javax.inject.Provider;

public final class MFATokenSaverRepository_Impl_Factory implements Provider<Impl> {
  private final Provider<AuthRepository> authRepositoryProvider;

  /**
   * Its String is given to the Impl as the consumer key.
   */
  private final Provider<String> consumerKeyProvider;

  public MFATokenSaverRepository_Impl_Factory(Provider<AuthRepository> authRepositoryProvider,
      Provider<String> consumerKeyProvider) {
    this.authRepositoryProvider = authRepositoryProvider;
    this.consumerKeyProvider = consumerKeyProvider;
  }

  @Override
  public Impl get() {
    // The repository is resolved before the key, which matches the order of the constructor's
    // arguments.
    return newInstance(authRepositoryProvider.get(), consumerKeyProvider.get());
  }

  public static MFATokenSaverRepository_Impl_Factory create(
      Provider<AuthRepository> authRepositoryProvider, Provider<String> consumerKeyProvider) {
    return new MFATokenSaverRepository_Impl_Factory(authRepositoryProvider, consumerKeyProvider);
  }

  /**
   * Static, so code that already holds a repository and a key can build an Impl without going
   * through providers.
   */
  public static Impl newInstance(AuthRepository authRepository, String consumerKey) {
    return new Impl(authRepository, consumerKey);
  }
}
