/*
 * Deferred task that forwards its payload to the dispatcher's MeasurementService when executed,
 * choosing the call by type. Type 0 sets a conditional user property from a Bundle with the task
 * timestamp, and type 1 logs a health error that wraps an Exception. Type 2 passes an Intent as
 * sgtm debug info, and any other value registers an EventListenerProxy. The payload is cast only
 * inside execute, so a payload of the wrong class throws ClassCastException there. Every branch
 * needs a non-null service.
 */
package app.measurement;

import android.content.Intent;
import android.os.Bundle;

import app.wrapper.WrappedValue;

import com.google.android.gms.common.internal.Preconditions;

public final class ServiceCallTask extends DispatcherTask {
    public final int type;
    public final Object payload;
    public final EventDispatcher connection;


    public ServiceCallTask(EventDispatcher dispatcher, Object value, int type) {
        super(dispatcher, true);
        this.type = type;
        this.payload = value;
        this.connection = dispatcher;
    }


    /**
     * The exception form always uses type 1 and passes false to the superclass, where the general
     * constructor passes true.
     */
    public ServiceCallTask(EventDispatcher dispatcher, Exception exception) {
        super(dispatcher, false);
        this.type = 1;
        this.payload = exception;
        this.connection = dispatcher;
    }


    @Override
    public final void execute() {
        switch (this.type) {
            case 0:
                Bundle bundle = (Bundle) this.payload;
                MeasurementService service = Preconditions.checkNotNull(this.connection.service);
                service.setConditionalUserProperty(bundle, this.timestamp);
                return;
            case 1:
                MeasurementService service2 = Preconditions.checkNotNull(this.connection.service);
                Exception exception = (Exception) this.payload;
                // Logs at level 5 with the wrapped exception as the first value; the other two
                // values are wrapped nulls.
                service2.logHealthData(5, "Error with data collection. Data lost.", new WrappedValue(exception), new WrappedValue(null), new WrappedValue(null));
                return;
            case 2:
                Intent intent = (Intent) this.payload;
                MeasurementService service3 = Preconditions.checkNotNull(this.connection.service);
                service3.setSgtmDebugInfo(intent);
                return;
            default:
                EventListenerProxy listener = (EventListenerProxy) this.payload;
                MeasurementService service4 = Preconditions.checkNotNull(this.connection.service);
                service4.registerOnMeasurementEventListener(listener);
                return;
        }
    }
}
