/*
 * Builds AuthRepositoryImpl objects for dependency injection from two providers, one for the
 * application Context and one for a shared-preferences file name. create only stores the
 * providers. get resolves both and passes them to newInstance, which calls the constructor. Each
 * get therefore yields a new repository, unless an outer scope caches it.
 */
package com.dranotix.authenticationsdk.internal.login.data;

import android.content.Context;

import com.dranotix.authenticationsdk.internal.login.data.AuthRepository.AuthRepositoryImpl;

import javax.inject.Provider;

public final class AuthRepository_AuthRepositoryImpl_Factory
    implements Provider<AuthRepositoryImpl> {
  private final Provider<Context> applicationContextProvider;

  /**
   * Supplies the file name given to the constructor as its second argument; its value comes from
   * whatever binding backs this provider.
   */
  private final Provider<String> sharedPrefFileNameProvider;

  public AuthRepository_AuthRepositoryImpl_Factory(
      Provider<Context> applicationContextProvider,
      Provider<String> sharedPrefFileNameProvider) {
    this.applicationContextProvider = applicationContextProvider;
    this.sharedPrefFileNameProvider = sharedPrefFileNameProvider;
  }

  @Override
  public AuthRepositoryImpl get() {
    // Context is resolved before the file name, which matches the order of the constructor's
    // parameters.
    return newInstance(applicationContextProvider.get(), sharedPrefFileNameProvider.get());
  }

  public static AuthRepository_AuthRepositoryImpl_Factory create(
      Provider<Context> applicationContextProvider,
      Provider<String> sharedPrefFileNameProvider) {
    return new AuthRepository_AuthRepositoryImpl_Factory(applicationContextProvider, sharedPrefFileNameProvider);
  }

  public static AuthRepositoryImpl newInstance(Context applicationContext,
      String sharedPrefFileName) {
    return new AuthRepositoryImpl(applicationContext, sharedPrefFileName);
  }
}
