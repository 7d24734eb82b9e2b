/*
 * Adds a one-time initialization step to a service component, tracked by counters on the shared
 * AppService. Construction bumps createCount, and a successful initialize bumps initCount.
 */
package app.measurement.service;

public abstract class ManagedComponent extends ServiceComponent {
    public boolean initialized;

    public ManagedComponent(AppService appService) {
        super(appService);
        appService.createCount++;
    }

    public final void checkInitialized() {
        if (!this.initialized) {
            throw new IllegalStateException("Not initialized");
        }
    }

    public final void initialize() {
        if (this.initialized) {
            throw new IllegalStateException("Can't initialize twice");
        }
        // If onInitialize throws, neither the counter nor the flag changes, so initialization can
        // be tried again; its boolean result is ignored.
        onInitialize();
        this.service.initCount++;
        this.initialized = true;
    }

    public abstract boolean onInitialize();
}
