/*
 * Sets SportXRLoginScreen's viewModelFactory field from a provider after the screen has been
 * created. It works like the MFA activity injector and must run before the screen first uses the
 * field.
 */
package com.dranotix.authenticationsdk.internal.sportxr.presentation;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Copies the view-model factory into the activity's @Inject field after the activity exists, since
 * Android creates activities without constructor injection.
 */
public final class SportXRLoginScreen_MembersInjector implements MembersInjector<SportXRLoginScreen> {
  private final Provider<SportXRViewModel.Factory> viewModelFactoryProvider;

  public SportXRLoginScreen_MembersInjector(Provider<SportXRViewModel.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<SportXRLoginScreen> create(Provider<SportXRViewModel.Factory> viewModelFactoryProvider) {
    return new SportXRLoginScreen_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(SportXRLoginScreen instance) {
    // Each injection asks the provider again, so two screens share one factory only if the
    // provider itself returns the same one.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  /**
   * A direct field write, so the field must not be private for this injector in the same package
   * to reach it.
   */
  public static void injectViewModelFactory(SportXRLoginScreen instance, SportXRViewModel.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
