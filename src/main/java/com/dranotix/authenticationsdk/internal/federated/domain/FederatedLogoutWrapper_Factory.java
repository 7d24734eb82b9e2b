/*
 * Creates FederatedLogoutWrapper objects, each built around an AuthDataDeleter that get obtains
 * from its provider. create builds the factory from a provider, and newInstance builds the wrapper
 * directly from a deleter.
 */
package com.dranotix.authenticationsdk.internal.federated.domain;

import com.dranotix.authenticationsdk.internal.login.domain.AuthDataDeleter;

import javax.inject.Provider;

public final class FederatedLogoutWrapper_Factory implements Provider<FederatedLogoutWrapper> {
  private final Provider<AuthDataDeleter> authDataDeleterProvider;

  public FederatedLogoutWrapper_Factory(Provider<AuthDataDeleter> authDataDeleterProvider) {
    this.authDataDeleterProvider = authDataDeleterProvider;
  }

  @Override
  public FederatedLogoutWrapper get() {
    // The deleter is fetched on every call, not once when the factory is built.
    return newInstance(authDataDeleterProvider.get());
  }

  public static FederatedLogoutWrapper_Factory create(
      Provider<AuthDataDeleter> authDataDeleterProvider) {
    return new FederatedLogoutWrapper_Factory(authDataDeleterProvider);
  }

  public static FederatedLogoutWrapper newInstance(AuthDataDeleter authDataDeleter) {
    return new FederatedLogoutWrapper(authDataDeleter);
  }
}
