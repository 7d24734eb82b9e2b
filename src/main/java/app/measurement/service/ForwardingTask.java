/*
 * Queues one of two follow-up calls, chosen by which constructor built it. Kind 0 binds a session
 * on an event service, handles it at the start time and processes the batch against a referrer
 * session; kind 1 hands two screen infos to a screen tracker. Fields are typed as Object and cast
 * back in run by kind, so each constructor's pairing of types must stay in step with its case.
 */
package app.measurement.service;

public final class ForwardingTask implements Runnable {
    public final EventComponent target;
    public final Object session;
    public final Object previousSession;
    public final long startTime;
    public final boolean enabled;
    public final int kind;

    public ForwardingTask(ScreenTracker screenTracker, ScreenInfo screenInfo, ScreenInfo screenInfo2, long j, boolean z) {
        this.kind = 1;
        this.session = screenInfo;
        this.previousSession = screenInfo2;
        this.startTime = j;
        this.enabled = z;
        this.target = screenTracker;
    }

    public ForwardingTask(EventService eventService, SessionInfo sessionInfo, long startTime2, boolean enabled, SessionInfo referrerInfo) {
        this.kind = 0;
        this.session = sessionInfo;
        this.startTime = startTime2;
        this.enabled = enabled;
        this.previousSession = referrerInfo;
        this.target = eventService;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                EventService eventService = (EventService) this.target;
                SessionInfo sessionInfo = (SessionInfo) this.session;
                eventService.bindSession(sessionInfo);
                boolean enabled = this.enabled;
                // Passes false, unlike DeferredBatchTask, which passes true and its end time to
                // the same method.
                EventService.handleSession((EventService) this.target, (SessionInfo) this.session, this.startTime, false, enabled);
                EventService.handleBatch(eventService, sessionInfo, (SessionInfo) this.previousSession);
                return;
            default:
                // The screen tracker gets no event bundle here, whereas TaskRunner's last case
                // passes a built screen_view bundle and true.
                ScreenInfo screenInfo = (ScreenInfo) this.session;
                long j = this.startTime;
                boolean z = this.enabled;
                ((ScreenTracker) this.target).trackScreen(screenInfo, (ScreenInfo) this.previousSession, j, z, null);
                return;
        }
    }
}
