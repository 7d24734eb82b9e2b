/*
 * Holds the timing state for a measurement component. The constructor builds a stopwatch from one
 * elapsed-realtime reading of the app clock and creates a callback and an indexed task, both bound
 * to this runner. ensureHandler creates a main-looper handler the first time it is needed.
 */
package app.measurement.service;

import android.os.Looper;

import app.measurement.DelayedTaskCallback;

public final class DelayedTaskRunner extends MeasurementComponent {
    public looper.MainHandler handler;
    public boolean enabled = true;
    public final tasks.IndexedRunnable timeoutTask = new tasks.IndexedRunnable(this, 22);
    public final timing.Stopwatch stopwatch;
    public final DelayedTaskCallback listener;

    public DelayedTaskRunner(Measurement appMeasurement) {
        super(appMeasurement);
        timing.Stopwatch stopwatch = new timing.Stopwatch();
        stopwatch.owner = this;
        stopwatch.task = new TimedRunnable(stopwatch, (Measurement) app, 0);
        // Start and last reading share one sample, so the measured interval begins at zero.
        stopwatch.lastRealtime = stopwatch.startRealtime = ((Measurement) app).clock.elapsedRealtime();
        this.stopwatch = stopwatch;
        listener = new DelayedTaskCallback(this);
    }

    @Override
    public final boolean shouldDelay() {
        return false;
    }

    /**
     * checkInitialized runs before the handler check, so even a repeat call enforces
     * initialization; after the first call the same handler is reused.
     */
    public final void ensureHandler() {
        checkInitialized();
        if (handler == null) {
            handler = new looper.MainHandler(Looper.getMainLooper());
        }
    }
}
