/*
 * Fills MFAActivity's viewModelFactory field from a provider once the activity exists.
 * injectMembers has to run before the activity first uses that field.
 */
package com.dranotix.authenticationsdk.internal.mfa.presentation;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Copies the view-model factory into the activity's @Inject field after the activity exists, since
 * Android creates activities without constructor injection.
 */
public final class MFAActivity_MembersInjector implements MembersInjector<MFAActivity> {
  private final Provider<MFAViewModel.Factory> viewModelFactoryProvider;

  public MFAActivity_MembersInjector(Provider<MFAViewModel.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<MFAActivity> create(Provider<MFAViewModel.Factory> viewModelFactoryProvider) {
    return new MFAActivity_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(MFAActivity instance) {
    // Calls get() once per injection, so each activity instance receives whatever the provider
    // hands out at that moment.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  /**
   * Writes the field directly, which only compiles if the field is not private; being static, it
   * also serves callers that already hold a factory.
   */
  public static void injectViewModelFactory(MFAActivity instance, MFAViewModel.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
