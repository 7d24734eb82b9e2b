/*
 * Client-side wrapper that holds a remote IBinder and returns it unchanged from asBinder, so it
 * satisfies the shared binder interface.
 */
package app.service;

import android.os.IBinder;
import android.os.IInterface;

public final class BinderProxy implements BinderInterface, IInterface {
    public final IBinder binder;

    public BinderProxy(IBinder binder) {
        super();
        this.binder = binder;
    }

    @Override
    public final IBinder asBinder() {
        return this.binder;
    }
}
