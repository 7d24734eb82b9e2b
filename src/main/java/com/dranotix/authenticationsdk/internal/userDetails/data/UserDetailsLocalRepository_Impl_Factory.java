/*
 * Builds UserDetailsLocalRepository.Impl objects for dependency injection. get() takes a Context
 * from the held provider on every call and passes it to newInstance, which invokes the
 * constructor, so each get() constructs a new repository.
 */
package com.dranotix.authenticationsdk.internal.userDetails.data;

import android.content.Context;

import javax.inject.Provider;

public final class UserDetailsLocalRepository_Impl_Factory implements Provider<UserDetailsLocalRepository.Impl> {
  private final Provider<Context> applicationContextProvider;

  public UserDetailsLocalRepository_Impl_Factory(Provider<Context> applicationContextProvider) {
    this.applicationContextProvider = applicationContextProvider;
  }

  @Override
  public UserDetailsLocalRepository.Impl get() {
    return newInstance(applicationContextProvider.get());
  }

  public static UserDetailsLocalRepository_Impl_Factory create(
      Provider<Context> applicationContextProvider) {
    return new UserDetailsLocalRepository_Impl_Factory(applicationContextProvider);
  }

  /**
   * Static path that skips the provider, for callers that already hold a Context; it adds no
   * checks of its own.
   */
  public static UserDetailsLocalRepository.Impl newInstance(Context applicationContext) {
    return new UserDetailsLocalRepository.Impl(applicationContext);
  }
}
