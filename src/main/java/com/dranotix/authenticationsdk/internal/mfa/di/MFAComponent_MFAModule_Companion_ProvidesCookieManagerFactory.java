/*
 * Hands the MFA dependency graph an Android CookieManager taken from MFAModule's companion. The
 * class holds no state and takes no constructor arguments, so get() and the static method give the
 * same result.
 */
package com.dranotix.authenticationsdk.internal.mfa.di;

import dagger.internal.Preconditions;
import javax.inject.Provider;
import android.webkit.CookieManager;

/**
 * Provider for MFAModule's providesCookieManager binding: each get() calls the module companion again, and the result
 * is checked to be non-null.
 */
public final class MFAComponent_MFAModule_Companion_ProvidesCookieManagerFactory implements Provider<CookieManager> {

  @Override
  public CookieManager get() {
    return providesCookieManager();
  }

  /**
   * Static, so the binding can be called without creating a factory instance.
   */
  public static CookieManager providesCookieManager() {
    return Preconditions.checkNotNullFromProvides(MFAComponent.MFAModule.Companion.providesCookieManager());
  }
}
