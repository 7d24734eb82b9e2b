/*
 * Binder proxy typed as a ServiceCallback that passes its binder, descriptor and code straight to
 * BinderProxy and adds no calls.
 */
package app.measurement;

import android.os.IBinder;
import binder.BinderProxy;

public final class ServiceProxy extends BinderProxy implements ServiceCallback {
    public ServiceProxy(IBinder binder, String descriptor, int code) {
        super(binder, descriptor, code);
    }
}
