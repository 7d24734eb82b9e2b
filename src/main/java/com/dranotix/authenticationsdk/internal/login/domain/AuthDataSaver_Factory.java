/*
 * Provides AuthDataSaver objects from an AuthRepository provider and a consumer-key provider.
 * create stores both, and each get resolves them and passes them to newInstance, so every call
 * returns a new saver.
 */
package com.dranotix.authenticationsdk.internal.login.domain;

import com.dranotix.authenticationsdk.internal.login.data.AuthRepository;

import javax.inject.Provider;

public final class AuthDataSaver_Factory implements Provider<AuthDataSaver> {
  private final Provider<AuthRepository> authRepositoryProvider;

  /**
   * Its String value is passed unchanged to the saver as the consumer key.
   */
  private final Provider<String> consumerKeyProvider;

  public AuthDataSaver_Factory(Provider<AuthRepository> authRepositoryProvider,
      Provider<String> consumerKeyProvider) {
    this.authRepositoryProvider = authRepositoryProvider;
    this.consumerKeyProvider = consumerKeyProvider;
  }

  @Override
  public AuthDataSaver get() {
    // The repository is resolved first and the key second, which matches the constructor's
    // parameter order.
    return newInstance(authRepositoryProvider.get(), consumerKeyProvider.get());
  }

  public static AuthDataSaver_Factory create(Provider<AuthRepository> authRepositoryProvider,
      Provider<String> consumerKeyProvider) {
    return new AuthDataSaver_Factory(authRepositoryProvider, consumerKeyProvider);
  }

  public static AuthDataSaver newInstance(AuthRepository authRepository, String consumerKey) {
    return new AuthDataSaver(authRepository, consumerKey);
  }
}
