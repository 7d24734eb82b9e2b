/*
 * Opens SharedPreferences files whose names are the fixed prefix "io.rover.local-storage", a dot
 * and a namespace, and wraps each one in a PreferenceStore.
 */
package app.device2;

import app.dispatch.PreferenceStore;

import android.content.SharedPreferences;

import com.belvolio.mobile.android.sba.application.ConcertoApplication;

public final class SharedPreferencesStorage implements LocalStorage {
    public final ConcertoApplication application;
    public final String storagePrefix;

    public SharedPreferencesStorage(ConcertoApplication application) {
        this.application = application;
        this.storagePrefix = "io.rover.local-storage";
    }

    public final PreferenceStore openPreferences(String namespace) {
        StringBuilder builder = new StringBuilder();
        builder.append(this.storagePrefix);
        builder.append('.');
        builder.append(namespace);
        // Mode 0 is MODE_PRIVATE. The "device-identification" namespace used by DeviceIdentityData
        // gives the file name "io.rover.local-storage.device-identification".
        SharedPreferences sharedPreferences = this.application.getSharedPreferences(builder.toString(), 0);
        return new PreferenceStore(sharedPreferences);
    }
}
