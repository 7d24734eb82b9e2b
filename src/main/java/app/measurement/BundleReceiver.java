/*
 * Receives a Bundle through a binder transaction and hands it to a thread waiting for it.
 * onTransact unpacks the parcel and calls onBundle, which stores the bundle in slot and notifies a
 * waiter. awaitBundle blocks on the same monitor for up to the timeout. getValue is a static
 * helper that pulls one typed value out of a bundle.
 */
package app.measurement;

import android.os.Bundle;
import android.os.Parcel;

import com.fullstory.FS;

import app.helpers.StringUtil;

import java.util.concurrent.atomic.AtomicReference;

public final class BundleReceiver extends RemoteStub implements BundleCallback {
    /**
     * Holds the received bundle; its monitor also guards received and carries the wait and notify
     * handshake.
     */
    public final AtomicReference slot;
    /**
     * Read and written only inside synchronized(slot). It lets awaitBundle skip waiting when the
     * bundle arrived before the call.
     */
    public boolean received;

    public BundleReceiver() {
        super("com.google.android.gms.measurement.api.internal.IBundleReceiver");
        slot = new AtomicReference();
    }

    public static Object getValue(Bundle bundle, Class clazz) {
        Object value;
        // Returns null both for a missing bundle and for a missing entry, so callers cannot tell
        // the two cases apart.
        if (bundle == null || (value = bundle.get("")) == null) {
            return null;
        }
        try {
            return clazz.cast(value);
        } catch (ClassCastException ex) {
            // On a type mismatch, a warning naming the expected and received class names is logged
            // before the same exception is rethrown.
            FS.log_w("", StringUtil.concat4("Unexpected object type. Expected, Received: ", clazz.getCanonicalName(), ", ", value.getClass().getCanonicalName()), ex);
            throw ex;
        }
    }

    @Override
    public final boolean onTransact(int code, Parcel data, Parcel reply) {
        // Only transaction code 1 is handled; any other code returns false and leaves the reply
        // untouched.
        if (code != 1) {
            return false;
        }
        Bundle bundle = (Bundle) ParcelHelper.readParcelable(data, Bundle.CREATOR);
        // Checks that the parcel holds nothing past the bundle before it is passed on.
        ParcelHelper.enforceNoDataAvail(data);
        onBundle(bundle);
        reply.writeNoException();
        return true;
    }

    public final Bundle awaitBundle(long timeout) {
        synchronized (slot) {
            // Waits at most once; Object.wait with timeout 0 waits without limit. After a timeout
            // or a spurious wakeup, whatever slot holds is returned, which may still be null. An
            // interrupt returns null at once.
            if (!received) {
                try {
                    slot.wait(timeout);
                } catch (InterruptedException ex) {
                    return null;
                }
            }
            Bundle result = (Bundle) slot.get();
            return result;
        }
    }

    @Override
    public final void onBundle(Bundle bundle) {
        synchronized (slot) {
            try {
                slot.set(bundle);
                received = true;
            } finally {
                // notify sits in finally so a waiting thread is woken even if storing the bundle
                // throws.
                slot.notify();
            }
        }
    }

}
