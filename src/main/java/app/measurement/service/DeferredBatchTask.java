/*
 * Runs one deferred session step on an event service, with every input fixed at construction so
 * the task can be queued. It binds the captured session and turns the service off at the start
 * time when the deferral flag is off. It then handles the session at the end time and processes
 * the batch against the previous session.
 */
package app.measurement.service;

import app.measurement.FeatureGate;

public final class DeferredBatchTask implements Runnable {
    public final SessionInfo session;
    public final boolean enabled;
    public final SessionInfo previousSession;
    public final long startTime;
    public final EventService service;
    public final long endTime;

    public DeferredBatchTask(EventService service, SessionInfo sessionInfo, long startTime, long endTime, boolean enabled, SessionInfo previousSession) {
        this.session = sessionInfo;
        this.startTime = startTime;
        this.endTime = endTime;
        this.enabled = enabled;
        this.previousSession = previousSession;
        this.service = service;
    }

    @Override
    public final void run() {
        SessionInfo sessionInfo = this.session;
        EventService eventService = this.service;
        eventService.bindSession(sessionInfo);
        FeatureGate.ensureLoaded();
        if (!((ViewModelFactory) eventService.factory).appState.isEnabled(null, Flags.DEFER_SESSION_ENABLE)) {
            eventService.setEnabled(false, startTime);
        }
        long endTime = this.endTime;
        // Passes the end time and true, whereas ForwardingTask passes its start time and false to
        // the same method.
        EventService.handleSession(this.service, sessionInfo, endTime, true, enabled);
        EventService.handleBatch(eventService, sessionInfo, this.previousSession);
    }
}
