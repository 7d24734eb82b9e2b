/*
 * Supplies ModernAccountsLoginViewModel objects through one shared Provider whose get builds a new
 * view model on every call, since the constructor takes no dependencies.
 */
package com.dranotix.authenticationsdk.internal.modernaccounts.presentation;

import javax.inject.Provider;

public final class ModernAccountsLoginViewModel_Factory implements Provider<ModernAccountsLoginViewModel> {
  @Override
  public ModernAccountsLoginViewModel get() {
    return newInstance();
  }

  public static ModernAccountsLoginViewModel_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ModernAccountsLoginViewModel newInstance() {
    return new ModernAccountsLoginViewModel();
  }

  /**
   * The holder creates the single provider lazily, when create first touches INSTANCE.
   */
  public static final class InstanceHolder {
    private static final ModernAccountsLoginViewModel_Factory INSTANCE = new ModernAccountsLoginViewModel_Factory();

    private InstanceHolder() {}
  }
}
