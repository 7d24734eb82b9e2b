/*
 * Fills the last-seen field of a device context from the key-value store named "appLastSeen",
 * reading it again on every enrich call. The constructor fetches that store once, so the
 * LocalStorage it is given must be a LocalStorageImpl or the cast fails. Enrich then copies the
 * incoming context with only the stored timestamp supplied.
 */
package app.analytics;

import checks.Intrinsics;

import dispatch.ErrorState;

import app.layout.DeviceContext;

import plugins.DeviceContextSource;
import plugins.Event2;
import plugins.PersistentContextSource;

import storage.LocalStorage;
import storage.LocalStorageImpl;

public final class AppLastSeenEnricher implements DeviceContextSource, PersistentContextSource {
    /**
     * Set once in the constructor and read by every later enrich call.
     */
    public final ErrorState lastSeenStore;

    public AppLastSeenEnricher(LocalStorage localStorage) {
        Intrinsics.checkNotNullParameter(localStorage, "localStorage");
        this.lastSeenStore = ((LocalStorageImpl) localStorage).getStore("appLastSeen");
    }

    @Override // plugins.DeviceContextSource
    public final DeviceContext enrich(DeviceContext deviceContext) {
        Intrinsics.checkNotNullParameter(deviceContext, "deviceContext");
        // A missing key gives null, which is passed on to copy as is.
        String lastSeen = this.lastSeenStore.getString("appLastSeenTimestamp");
        if (lastSeen == null) {
            lastSeen = null;
        }
        // Every other field argument is null, so only the timestamp slot carries a value into the
        // copy.
        return DeviceContext.copy(deviceContext, null, null, null, null, null, null, null, null, null, null, null, null, null, null,
                null, null, null, null, null, null, null, null, null, null, null, null, null, lastSeen,
                Integer.MAX_VALUE);
    }

    @Override // plugins.DeviceContextSource
    public final void onEvent(Event2 event) {
    }
}
