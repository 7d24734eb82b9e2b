/*
 * Provides UserDetailsLocalRepository by handing a Context from the held provider to the provider
 * method on LocalUserDetailsModule.Companion. get() resolves the Context each time and routes
 * through the static helper, which rejects a null result before returning it, so the module
 * decides which concrete repository is built.
 */
package com.dranotix.authenticationsdk.internal.userDetails.di;

import dagger.internal.Preconditions;
import android.content.Context;

import com.dranotix.authenticationsdk.internal.userDetails.data.UserDetailsLocalRepository;

import javax.inject.Provider;


public final class LocalUserDetailsModule_Companion_ProvidesUserDetailsLocalRepository$AuthenticationSDK_productionReleaseFactory implements Provider<UserDetailsLocalRepository> {
  private final Provider<Context> applicationContextProvider;

  public LocalUserDetailsModule_Companion_ProvidesUserDetailsLocalRepository$AuthenticationSDK_productionReleaseFactory(
      Provider<Context> applicationContextProvider) {
    this.applicationContextProvider = applicationContextProvider;
  }

  @Override
  public UserDetailsLocalRepository get() {
    return providesUserDetailsLocalRepository$AuthenticationSDK_productionRelease(applicationContextProvider.get());
  }

  public static LocalUserDetailsModule_Companion_ProvidesUserDetailsLocalRepository$AuthenticationSDK_productionReleaseFactory create(
      Provider<Context> applicationContextProvider) {
    return new LocalUserDetailsModule_Companion_ProvidesUserDetailsLocalRepository$AuthenticationSDK_productionReleaseFactory(applicationContextProvider);
  }

  public static UserDetailsLocalRepository providesUserDetailsLocalRepository$AuthenticationSDK_productionRelease(
      Context applicationContext) {
    // The module method chooses and constructs the repository; this factory only supplies the
    // Context it needs.
    UserDetailsLocalRepository repository = LocalUserDetailsModule.Companion.providesUserDetailsLocalRepository$AuthenticationSDK_productionRelease(applicationContext);
    // Dagger's checkNotNull throws a NullPointerException if the module returns null, so consumers
    // fail here and never receive a null repository.
    Preconditions.checkNotNull(repository);
    return repository;
  }
}
