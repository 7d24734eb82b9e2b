/*
 * Deferred task that sends the stored ad unit id to the dispatcher's MeasurementService when it
 * runs, choosing the call by type. Type 0 sets a user property that wraps the id and uses the task
 * timestamp. Type 1 ends ad unit exposure, and any other value begins it; both pass
 * elapsedRealtime.
 */
package app.measurement;

import app.wrapper.WrappedValue;

import com.google.android.gms.common.internal.Preconditions;

public final class AdExposureTask extends DispatcherTask {
    public final int type;
    public final String adUnitId;
    public final EventDispatcher connection;


    public AdExposureTask(EventDispatcher dispatcher, String adUnitId, int type) {
        super(dispatcher, true);
        this.type = type;
        this.adUnitId = adUnitId;
        this.connection = dispatcher;
    }


    @Override
    public final void execute() {
        // Each branch reads connection.service only at run time, so checkNotNull throws
        // NullPointerException if the service is null when the task executes.
        switch (this.type) {
            case 0:
                MeasurementService service = Preconditions.checkNotNull(this.connection.service);
                String unitId = this.adUnitId;
                service.setUserProperty("", "", new WrappedValue(unitId), true, this.timestamp);
                return;
            case 1:
                MeasurementService service2 = Preconditions.checkNotNull(this.connection.service);
                service2.endAdUnitExposure(this.adUnitId, this.elapsedRealtime);
                return;
            default:
                MeasurementService service3 = Preconditions.checkNotNull(this.connection.service);
                service3.beginAdUnitExposure(this.adUnitId, this.elapsedRealtime);
                return;
        }
    }
}
