/*
 * Listener event carrying a fixed count and duration that, when delivered to a listener, adds both
 * to running totals that the listener keeps in two maps keyed by a session string.
 */
package player.listener;

import app.dispatch3.ListenerEvent;

import java.util.HashMap;

import media.PlaybackTimeline;

import source.PeriodId;

public final class CountingSink implements ListenerEvent {

    public final EventState state;

    public final int count;

    public final long duration;

    public CountingSink(final EventState state, final int count, final long duration, final long timestampMs) {
        this.state = state;
        this.count = count;
        this.duration = duration;
    }

    // Adds this event's duration and count to the totals kept per session key.
    @Override
    public final void invoke(final Object obj) {
        // The listener must be an EventClass, or this cast throws ClassCastException.
        EventClass playerEvent = (EventClass) ((PlaybackListener) obj);
        // Throws NullPointerException when the listener is null.
        playerEvent.getClass();
        EventState eventState = this.state;

        PeriodId mediaPeriodId = eventState.mediaPeriodId;
        // Events without a media period are dropped, because the session key is derived from the
        // timeline and that period.
        if (mediaPeriodId != null) {
            PlaybackTimeline timeline = eventState.timeline;
            String key = playerEvent.sessionTracker.sessionKey(timeline, mediaPeriodId);
            HashMap durations = playerEvent.durations;
            Long valueOf = (Long) durations.get(key);
            // A key seen for the first time starts from zero: a first event with duration 500
            // stores 500, and a later 300 for the same key stores 800.
            long longValue = valueOf == null ? 0L : valueOf.longValue();
            HashMap counts = playerEvent.counts;
            Long valueOf2 = (Long) counts.get(key);
            long longValue2 = valueOf2 != null ? valueOf2.longValue() : 0L;
            long j = this.duration;
            durations.put(key, Long.valueOf(longValue + j));
            int i = this.count;
            // The int count is widened to long before it is added, so the stored totals are always
            // Long.
            counts.put(key, Long.valueOf(longValue2 + i));
        }
    }
}
