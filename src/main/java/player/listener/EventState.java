/*
 * Immutable snapshot attached to each player event. It holds the realtime stamp, the timeline,
 * window, period and position the event refers to, and a second timeline, window, period and
 * position that PlayerListenerAdapter.buildEventState fills from the player as it stands when the
 * snapshot is built, plus the total buffered duration. Equality and hashing cover all ten fields,
 * so two snapshots taken at different realtimes never compare equal.
 */
package player.listener;

import java.util.Arrays;

import media.PlaybackTimeline;

import objects.Equality;

import source.PeriodId;

public final class EventState {

    /**
     * Filled by buildEventState from SystemClock.elapsedRealtime at build time.
     */
    public final long elapsedRealtimeMs;

    public final PlaybackTimeline timeline;

    public final int windowIndex;

    /**
     * Null whenever the timeline is empty, since buildEventState drops the period in that case.
     */
    public final PeriodId mediaPeriodId;

    /**
     * Position in milliseconds within the event's own window or ad, or 0 when none can be found.
     */
    public final long currentPositionMs;

    /**
     * buildEventState fills this with the player's current timeline, whatever period the event
     * targets.
     */
    public final PlaybackTimeline previousTimeline;

    public final int previousWindowIndex;

    /**
     * buildEventState fills this with the current period id from the playlist snapshot.
     */
    public final PeriodId previousMediaPeriodId;

    /**
     * buildEventState passes the player's current position into this field.
     */
    public final long bufferedPositionMs;

    /**
     * Converted to milliseconds through DraggableAnchor.toMillis before it is stored.
     */
    public final long totalBufferedDurationMs;

    public EventState(
            final long elapsedRealtimeMs,
            final PlaybackTimeline timeline,
            final int windowIndex,
            final PeriodId mediaPeriodId,
            final long currentPositionMs,
            final PlaybackTimeline previousTimeline,
            final int previousWindowIndex,
            final PeriodId previousMediaPeriodId,
            final long bufferedPositionMs,
            final long totalBufferedDurationMs
    ) {
        this.elapsedRealtimeMs = elapsedRealtimeMs;
        this.timeline = timeline;
        this.windowIndex = windowIndex;
        this.mediaPeriodId = mediaPeriodId;
        this.currentPositionMs = currentPositionMs;
        this.previousTimeline = previousTimeline;
        this.previousWindowIndex = previousWindowIndex;
        this.previousMediaPeriodId = previousMediaPeriodId;
        this.bufferedPositionMs = bufferedPositionMs;
        this.totalBufferedDurationMs = totalBufferedDurationMs;
    }

    @Override
    public boolean equals(final Object object) {
        if (this == object) {
            return true;
        }

        // Matches only the exact class, so equals stays symmetric.
        if (object == null || getClass() != object.getClass()) {
            return false;
        }

        final EventState that = (EventState) object;

        // The six primitive fields are compared first, before the four object fields go through
        // Equality.equal.
        if (elapsedRealtimeMs != that.elapsedRealtimeMs
                || windowIndex != that.windowIndex
                || currentPositionMs != that.currentPositionMs
                || previousWindowIndex != that.previousWindowIndex
                || bufferedPositionMs != that.bufferedPositionMs
                || totalBufferedDurationMs != that.totalBufferedDurationMs
        ) {
            return false;
        }

        if (!Equality.equal(timeline, that.timeline)) {
            return false;
        }

        if (!Equality.equal(mediaPeriodId, that.mediaPeriodId)) {
            return false;
        }

        if (!Equality.equal(previousTimeline, that.previousTimeline)) {
            return false;
        }

        return Equality.equal(previousMediaPeriodId, that.previousMediaPeriodId);
    }

    @Override
    public int hashCode() {
        // Hashes the same ten fields that equals compares, with the primitives boxed, so equal
        // snapshots get equal hashes.
        return Arrays.hashCode(new Object[]{
                elapsedRealtimeMs,
                timeline,
                windowIndex,
                mediaPeriodId,
                currentPositionMs,
                previousTimeline,
                previousWindowIndex,
                previousMediaPeriodId,
                bufferedPositionMs,
                totalBufferedDurationMs
        });
    }
}
