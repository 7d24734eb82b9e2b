/*
 * Links process lifecycle events to event delivery and syncing. The coordinator owns a
 * LifecycleObserver of kind 0, which flushes the event queue when the app pauses and sends
 * AttemptSync to the sync coordinator when it resumes.
 */
package app.sync;

import eventqueue.EventQueueService;

import lifecycle.ProcessLifecycle;

import runtime.Intrinsics;

public final class LifecycleCoordinator {
    public final EventQueueService eventQueueService;
    public final LifecycleObserver lifecycleObserver;
    public final ProcessLifecycle processLifecycle;
    public final SyncCoordinator syncCoordinator;

    public LifecycleCoordinator(SyncCoordinator syncCoordinator, EventQueueService eventQueueService, ProcessLifecycle processLifecycle) {
        Intrinsics.checkNotNullParameter(syncCoordinator, "syncCoordinator");
        Intrinsics.checkNotNullParameter(eventQueueService, "eventQueueService");
        Intrinsics.checkNotNullParameter(processLifecycle, "processLifecycle");
        this.syncCoordinator = syncCoordinator;
        this.eventQueueService = eventQueueService;
        this.processLifecycle = processLifecycle;
        // The observer is created after the three fields are assigned, so the coordinator it
        // receives already has all of its collaborators.
        this.lifecycleObserver = new LifecycleObserver(this, 0);
    }
}
