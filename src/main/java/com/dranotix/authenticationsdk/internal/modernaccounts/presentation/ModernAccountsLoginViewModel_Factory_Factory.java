/*
 * Supplies ModernAccountsLoginViewModel.Factory objects through one shared, dependency-free
 * Provider reached via create.
 */
package com.dranotix.authenticationsdk.internal.modernaccounts.presentation;

import javax.inject.Provider;

public final class ModernAccountsLoginViewModel_Factory_Factory implements Provider<ModernAccountsLoginViewModel.Factory> {
  @Override
  public ModernAccountsLoginViewModel.Factory get() {
    return newInstance();
  }

  public static ModernAccountsLoginViewModel_Factory_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  /**
   * Each call returns a new Factory; only the provider object itself is shared through
   * InstanceHolder.
   */
  public static ModernAccountsLoginViewModel.Factory newInstance() {
    return new ModernAccountsLoginViewModel.Factory();
  }

  public static final class InstanceHolder {
    private static final ModernAccountsLoginViewModel_Factory_Factory INSTANCE = new ModernAccountsLoginViewModel_Factory_Factory();

    private InstanceHolder() {}
  }
}
