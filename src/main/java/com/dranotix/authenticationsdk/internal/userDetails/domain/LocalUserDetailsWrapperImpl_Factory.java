/*
 * Creates LocalUserDetailsWrapperImpl around a UserDetailsLocalRepository.Impl taken from the held
 * provider; get() resolves the repository and passes it to newInstance on every call.
 */
package com.dranotix.authenticationsdk.internal.userDetails.domain;

import com.dranotix.authenticationsdk.internal.userDetails.data.UserDetailsLocalRepository;

import javax.inject.Provider;

public final class LocalUserDetailsWrapperImpl_Factory implements Provider<LocalUserDetailsWrapperImpl> {
  /**
   * Typed to the concrete Impl class, so the wrapper depends on the Impl binding rather than on
   * the UserDetailsLocalRepository binding that the module factory supplies.
   */
  private final Provider<UserDetailsLocalRepository.Impl> repositoryProvider;

  public LocalUserDetailsWrapperImpl_Factory(
      Provider<UserDetailsLocalRepository.Impl> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public LocalUserDetailsWrapperImpl get() {
    return newInstance(repositoryProvider.get());
  }

  public static LocalUserDetailsWrapperImpl_Factory create(
      Provider<UserDetailsLocalRepository.Impl> repositoryProvider) {
    return new LocalUserDetailsWrapperImpl_Factory(repositoryProvider);
  }

  public static LocalUserDetailsWrapperImpl newInstance(
      UserDetailsLocalRepository.Impl repository) {
    return new LocalUserDetailsWrapperImpl(repository);
  }
}
