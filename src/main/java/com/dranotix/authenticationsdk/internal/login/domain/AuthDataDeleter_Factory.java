/*
 * Provides AuthDataDeleter objects built from an AuthRepository and a consumer-key String, both
 * taken from providers. get resolves the two on every call and passes them to newInstance, which
 * calls the constructor directly.
 */
package com.dranotix.authenticationsdk.internal.login.domain;

import com.dranotix.authenticationsdk.internal.login.data.AuthRepository;

import javax.inject.Provider;

public final class AuthDataDeleter_Factory implements Provider<AuthDataDeleter> {
  private final Provider<AuthRepository> authRepositoryProvider;

  /**
   * A plain String provider, so the key is whatever value the binding behind this provider
   * returns.
   */
  private final Provider<String> consumerKeyProvider;

  public AuthDataDeleter_Factory(Provider<AuthRepository> authRepositoryProvider,
      Provider<String> consumerKeyProvider) {
    this.authRepositoryProvider = authRepositoryProvider;
    this.consumerKeyProvider = consumerKeyProvider;
  }

  @Override
  public AuthDataDeleter get() {
    return newInstance(authRepositoryProvider.get(), consumerKeyProvider.get());
  }

  public static AuthDataDeleter_Factory create(Provider<AuthRepository> authRepositoryProvider,
      Provider<String> consumerKeyProvider) {
    return new AuthDataDeleter_Factory(authRepositoryProvider, consumerKeyProvider);
  }

  /**
   * Static, so a caller that already holds both values can build a deleter without providers.
   */
  public static AuthDataDeleter newInstance(AuthRepository authRepository, String consumerKey) {
    return new AuthDataDeleter(authRepository, consumerKey);
  }
}
