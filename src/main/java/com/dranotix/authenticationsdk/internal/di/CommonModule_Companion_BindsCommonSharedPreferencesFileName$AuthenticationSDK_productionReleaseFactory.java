/*
 * Supplies the shared-preferences file name from CommonModule's companion as a Dagger factory with
 * one shared instance. create() always returns the same object held in InstanceHolder, and each
 * get() asks the companion again rather than caching the string.
 */
package com.dranotix.authenticationsdk.internal.di;

import dagger.internal.Preconditions;
import javax.inject.Provider;
import dagger.internal.Factory;


/**
 * @noinspection rawtypes
 */
public final class CommonModule_Companion_BindsCommonSharedPreferencesFileName$AuthenticationSDK_productionReleaseFactory implements Factory {
    /**
     * Holder-class idiom: INSTANCE is built when this nested class is first touched, on the first
     * create() call. JVM class initialization makes that happen once, even across threads.
     */
    public static final class InstanceHolder {
        private static final CommonModule_Companion_BindsCommonSharedPreferencesFileName$AuthenticationSDK_productionReleaseFactory INSTANCE = new CommonModule_Companion_BindsCommonSharedPreferencesFileName$AuthenticationSDK_productionReleaseFactory();

        private InstanceHolder() {}
    }

    public static CommonModule_Companion_BindsCommonSharedPreferencesFileName$AuthenticationSDK_productionReleaseFactory create() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * The file name comes from the companion. It goes through Preconditions.checkNotNullFromProvides before it is returned, so
     * get() hands back the value exactly as that check saw it.
     */
    public static String bindsCommonSharedPreferencesFileName$AuthenticationSDK_productionRelease() {
        String bindsCommonSharedPreferencesFileName$AuthenticationSDK_productionRelease = CommonModule.Companion.bindsCommonSharedPreferencesFileName$AuthenticationSDK_productionRelease();
        // A null name throws here instead of reaching the caller.
        Preconditions.checkNotNullFromProvides(bindsCommonSharedPreferencesFileName$AuthenticationSDK_productionRelease);
        return bindsCommonSharedPreferencesFileName$AuthenticationSDK_productionRelease;
    }

    @Override
    public String get() {
        return bindsCommonSharedPreferencesFileName$AuthenticationSDK_productionRelease();
    }
}
