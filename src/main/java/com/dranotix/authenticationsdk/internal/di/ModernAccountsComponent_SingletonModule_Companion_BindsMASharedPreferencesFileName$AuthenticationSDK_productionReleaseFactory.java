/*
 * Supplies the file-name string declared by ModernAccountsComponent's singleton module, through
 * both a static call and a shared Provider instance.
 */
package com.dranotix.authenticationsdk.internal.di;

import dagger.internal.Preconditions;
import javax.inject.Provider;


/**
 * get() and the static method return the same value.
 */
public final class ModernAccountsComponent_SingletonModule_Companion_BindsMASharedPreferencesFileName$AuthenticationSDK_productionReleaseFactory implements Provider {
    @Override
    public String get() {
        return bindsMASharedPreferencesFileName$AuthenticationSDK_productionRelease();
    }

    public static ModernAccountsComponent_SingletonModule_Companion_BindsMASharedPreferencesFileName$AuthenticationSDK_productionReleaseFactory create() {
        // Returns the one shared instance, which is created lazily when InstanceHolder is first
        // loaded.
        return InstanceHolder.INSTANCE;
    }

    public static String bindsMASharedPreferencesFileName$AuthenticationSDK_productionRelease() {
        String fileName = ModernAccountsComponent.SingletonModule.Companion.bindsMASharedPreferencesFileName$AuthenticationSDK_productionRelease();
        // Throws if the module returns null.
        Preconditions.checkNotNullFromProvides(fileName);
        return fileName;
    }

    /**
     * JVM class initialization creates INSTANCE once.
     */
    public static final class InstanceHolder {
        private static final ModernAccountsComponent_SingletonModule_Companion_BindsMASharedPreferencesFileName$AuthenticationSDK_productionReleaseFactory INSTANCE = new ModernAccountsComponent_SingletonModule_Companion_BindsMASharedPreferencesFileName$AuthenticationSDK_productionReleaseFactory();

        private InstanceHolder() {
        }
    }
}
