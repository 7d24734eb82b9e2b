/*
 * Passes each event on to a remote listener. A RemoteException from that call is logged as a
 * warning and does not reach the caller.
 */
package app.measurement.service;

import android.os.Bundle;
import android.os.RemoteException;

import app.measurement.RemoteEventListener;
import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService;

public final class EventListenerProxy implements EventListener {
    public final AppMeasurementDynamiteService service;
    public final RemoteEventListener delegate;

    public EventListenerProxy(AppMeasurementDynamiteService service, RemoteEventListener delegate) {
        this.service = service;
        this.delegate = delegate;
    }

    @Override
    public final void onEvent(long timestamp, Bundle bundle, String origin, String name) {
        try {
            if (false) {
                throw (RemoteException) null;
            }
            delegate.notifyEvent(timestamp, bundle, origin, name);
            return;
        } catch (RemoteException e) {
            // If the service's app reference is null, the failure is dropped with no log.
            // Otherwise the logger must pass requireInitialized before the warning is written,
            // with the exception attached.
            Measurement app = service.j;
            if (app != null) {
                Logger logger = app.logger;
                Measurement.requireInitialized(logger);
                logger.warn.log(e, "Event listener threw exception");
            }
            return;
        }
    }
}
