/*
 * Performs one configuration operation, chosen by kind, on the service's AppService after the
 * app's thread check. Kinds 3 to 5 also verify the task runner's thread, run cleanup and require a
 * non-empty d field on the configuration. Kind 4 prunes stored events under feature flags.
 */
package app.measurement.service;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.measurement.internal.zzo;

public final class ServiceTask implements Runnable {
    public zzo config;
    public MutableState service;
    public final int kind;

    /**
     * Leaves service and config unset; every case of run dereferences service, so both must be
     * assigned first.
     */
    public ServiceTask(int i) {
        this.kind = i;
    }

    public ServiceTask(MutableState state, zzo config, int kind) {
        this.kind = kind;
        this.config = config;
        this.service = state;
    }

    @Override
    public final void run() {
        AppService appService;
        switch (this.kind) {
            case 0:
                appService = this.service.app;
                appService.checkThread();
                appService.storeConfig(this.config);
                return;
            case 1:
                appService = this.service.app;
                appService.checkThread();
                appService.removeConfig(this.config);
                return;
            case 2:
                appService = this.service.app;
                appService.checkThread();
                appService.handleConfig(this.config);
                return;
            // Processes the configuration only after cleanup and the check that its d field is not
            // empty.
            case 3:
                appService = this.service.app;
                appService.checkThread();
                AppService appService2 = this.service.app;
                appService2.taskRunner().verifyThread();
                appService2.cleanup();
                zzo params = this.config;
                Preconditions.checkNotEmpty(params.d);
                appService2.processConfig(params);
                return;
            case 4:
                appService = this.service.app;
                appService.checkThread();
                appService2 = this.service.app;
                appService2.taskRunner().verifyThread();
                appService2.cleanup();
                params = this.config;
                Preconditions.checkNotNull(params);
                Preconditions.checkNotEmpty(params.d);
                // Nothing is pruned unless PRUNE_EVENTS is on.
                if (appService2.config().isEnabled(null, Flags.PRUNE_EVENTS)) {
                    AppConfig config = appService2.config();
                    Flag flags = Flags.PRUNE_BY_AGE;
                    long currentTimeMillis;
                    int i = 0;
                    if (config.isEnabled(null, flags)) {
                        currentTimeMillis = appService2.clock().currentTimeMillis();
                        int limit = appService2.config().limit(null, Flags.PRUNE_LIMIT);
                        appService2.config();
                        // The cutoff is the current time minus the maximum age: at 10,000,000 with
                        // a maximum age of 3,000,000, pruneEvents receives 7,000,000 and no app
                        // id.
                        currentTimeMillis -= ((Long) Flags.PRUNE_MAX_AGE.get(null)).longValue();
                        // Calls pruneEvents at most limit times and stops early once it returns
                        // false. With a limit of 3 and results true, true, false, three calls are
                        // made; if all return true, it is still three, since i reaches 3 before a
                        // fourth call.
                        for (; i < limit && appService2.pruneEvents(null, currentTimeMillis); i++) {
                        }
                    } else {
                        appService2.config();
                        long count = ((Integer) Flags.PRUNE_ITERATIONS.get(null)).intValue();
                        // Without age-based pruning, prunes by this configuration's d value with a
                        // zero time, up to PRUNE_ITERATIONS calls under the same stop-on-false
                        // rule.
                        for (; i < count && appService2.pruneEvents(params.d, 0L); i++) {
                        }
                    }
                    // The cache reset follows either pruning loop, whether or not anything was
                    // removed.
                    if (appService2.config().isEnabled(null, Flags.RESET_AFTER_PRUNE)) {
                        appService2.resetCache();
                    }
                    return;
                }
                return;
            case 5:
                appService = this.service.app;
                appService.checkThread();
                appService2 = this.service.app;
                appService2.taskRunner().verifyThread();
                appService2.cleanup();
                params = this.config;
                Preconditions.checkNotEmpty(params.d);
                // Stores and then removes the configuration, in that order, within one task.
                appService2.storeConfig(params);
                appService2.removeConfig(params);
                return;
            default:
                appService = this.service.app;
                appService.checkThread();
                appService.flushConfig(this.config);
                return;
        }
    }
}
