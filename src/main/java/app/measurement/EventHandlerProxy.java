/*
 * Client side of a binder interface for event delivery. Each call fills a Parcel obtained from
 * BinderProxy and sends it under a fixed transaction code: 2 for the version query, which waits
 * for a reply, and 1 for events.
 */
package app.measurement;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import binder.BinderProxy;

public final class EventHandlerProxy extends BinderProxy implements EventService {
    public EventHandlerProxy(IBinder binder) {
        super(binder, "com.google.android.gms.measurement.api.internal.IEventHandlerProxy", 2);
    }

    @Override // app.measurement.EventService
    public final int getServiceVersion() {
        // The reply parcel is recycled only after its single int has been read, so the value is
        // taken out first.
        Parcel transactForReply = transactForReply(2, obtainParcel());
        int readInt = transactForReply.readInt();
        transactForReply.recycle();
        return readInt;
    }

    @Override // app.measurement.EventService
    public final void onEvent(long timestamp, Bundle bundle, String origin, String name) {
        Parcel obtainParcel = obtainParcel();
        // Writes go in the order origin, name, bundle, timestamp, which differs from the parameter
        // order. The receiving side must read in this same order.
        obtainParcel.writeString(origin);
        obtainParcel.writeString(name);
        ParcelHelper.writeBundle(obtainParcel, bundle);
        obtainParcel.writeLong(timestamp);
        // Sent with transactOneWay, so no reply is read and the parcel is not recycled here.
        transactOneWay(1, obtainParcel);
    }
}
