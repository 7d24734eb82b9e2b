/*
 * Builds a ModernAccountsAuthRepository from an application Context and a shared-preferences file
 * name, both read from two providers only when get() runs; create() just stores the providers.
 */
package com.dranotix.authenticationsdk.internal.modernaccounts.data;

import android.content.Context;

import javax.inject.Provider;

public final class ModernAccountsAuthRepository_Factory implements Provider {
  private final Provider applicationContextProvider;

  private final Provider sharedPrefFileNameProvider;

  public ModernAccountsAuthRepository_Factory(Provider applicationContextProvider,
      Provider sharedPrefFileNameProvider) {
    this.applicationContextProvider = applicationContextProvider;
    this.sharedPrefFileNameProvider = sharedPrefFileNameProvider;
  }

  @Override
  public ModernAccountsAuthRepository get() {
    // Both providers are read on every call and a new repository is constructed each time; because
    // the fields are raw Provider, a value of the wrong type surfaces here as a
    // ClassCastException.
    return newInstance((Context) applicationContextProvider.get(), (String) sharedPrefFileNameProvider.get());
  }

  public static ModernAccountsAuthRepository_Factory create(
      Provider applicationContextProvider, Provider sharedPrefFileNameProvider) {
    return new ModernAccountsAuthRepository_Factory(applicationContextProvider, sharedPrefFileNameProvider);
  }

  public static ModernAccountsAuthRepository newInstance(Context applicationContext,
      String sharedPrefFileName) {
    return new ModernAccountsAuthRepository(applicationContext, sharedPrefFileName);
  }
}
