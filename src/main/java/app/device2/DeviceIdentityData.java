/*
 * Opens the "device-identification" preference namespace through the given storage and builds
 * deviceId from a DeviceIdProvider that holds this object, so the provider can read application
 * and preferences.
 */
package app.device2;

import app.dispatch.PreferenceStore;

import com.belvolio.mobile.android.sba.application.ConcertoApplication;

import fy.w_2;

import uy.Intrinsics;

public final class DeviceIdentityData implements DeviceIdentification {
    public final ConcertoApplication application;
    public final w_2 deviceId;
    public final PreferenceStore preferences;

    public DeviceIdentityData(ConcertoApplication application, LocalStorage localStorage) {
        Intrinsics.g(localStorage, "localStorage");
        this.application = application;
        // The cast means localStorage must be a SharedPreferencesStorage; any other LocalStorage
        // throws ClassCastException.
        this.preferences = ((SharedPreferencesStorage) localStorage).openPreferences("device-identification");
        this.deviceId = fd.c_2.R(new DeviceIdProvider(this));
    }
}
