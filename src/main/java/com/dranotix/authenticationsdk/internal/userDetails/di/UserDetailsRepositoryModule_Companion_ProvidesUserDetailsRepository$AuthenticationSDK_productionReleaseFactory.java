/*
 * Supplies UserDetailsRepository.Service by passing a Retrofit instance from the held provider to
 * the module's companion provider method and null-checking what comes back. get() resolves
 * Retrofit on every call and delegates to the static helper, so the Service itself is created in
 * the module, not in this factory.
 */
package com.dranotix.authenticationsdk.internal.userDetails.di;

import dagger.internal.Preconditions;
import com.dranotix.authenticationsdk.internal.userDetails.data.UserDetailsRepository;

import javax.inject.Provider;


import retrofit2.Retrofit;

public final class UserDetailsRepositoryModule_Companion_ProvidesUserDetailsRepository$AuthenticationSDK_productionReleaseFactory implements Provider<UserDetailsRepository.Service> {
  private final Provider<Retrofit> retrofitProvider;

  public UserDetailsRepositoryModule_Companion_ProvidesUserDetailsRepository$AuthenticationSDK_productionReleaseFactory(
      Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public UserDetailsRepository.Service get() {
    return providesUserDetailsRepository$AuthenticationSDK_productionRelease(retrofitProvider.get());
  }

  public static UserDetailsRepositoryModule_Companion_ProvidesUserDetailsRepository$AuthenticationSDK_productionReleaseFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new UserDetailsRepositoryModule_Companion_ProvidesUserDetailsRepository$AuthenticationSDK_productionReleaseFactory(retrofitProvider);
  }

  public static UserDetailsRepository.Service providesUserDetailsRepository$AuthenticationSDK_productionRelease(
      Retrofit retrofit) {
    // Whatever the module does with the Retrofit instance determines the Service that is returned;
    // this factory adds nothing to it.
    UserDetailsRepository.Service service = UserDetailsRepositoryModule.Companion.providesUserDetailsRepository$AuthenticationSDK_productionRelease(retrofit);
    // A null Service raises a NullPointerException here instead of reaching whatever consumes the
    // Service later.
    Preconditions.checkNotNull(service);
    return service;
  }
}
