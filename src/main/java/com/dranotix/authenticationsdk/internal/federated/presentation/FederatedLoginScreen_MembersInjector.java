/*
 * Fills the viewModelFactory field of an already built FederatedLoginScreen from a Provider.
 * injectMembers pulls one factory per call and passes it to the static injectViewModelFactory,
 * which callers can also use directly with a factory they built themselves.
 */
package com.dranotix.authenticationsdk.internal.federated.presentation;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class FederatedLoginScreen_MembersInjector implements MembersInjector<FederatedLoginScreen> {
  private final Provider<FederatedLoginViewModel.Factory> viewModelFactoryProvider;

  public FederatedLoginScreen_MembersInjector(
      Provider<FederatedLoginViewModel.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<FederatedLoginScreen> create(
      Provider<FederatedLoginViewModel.Factory> viewModelFactoryProvider) {
    return new FederatedLoginScreen_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(FederatedLoginScreen instance) {
    // get runs on every injection, so whether screens share one factory depends on how the
    // provider is scoped.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(FederatedLoginScreen instance,
      FederatedLoginViewModel.Factory viewModelFactory) {
    // Plain field write with no check, so running injection twice replaces the earlier factory.
    instance.viewModelFactory = viewModelFactory;
  }
}
