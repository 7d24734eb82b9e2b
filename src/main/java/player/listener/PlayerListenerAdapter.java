/*
 * Turns player, media-source and bandwidth callbacks into dispatched listener events. Each
 * callback builds an EventState for the timeline, window and period the event concerns, stores it
 * in eventsByIndex under the event id, and sends an event object through eventDispatcher.
 * setPlayer has to run before any callback, because building state reads from player.
 * playlistSnapshot holds the current, reading and playing period ids and a period-to-timeline
 * lookup; onTimelineChanged and onPositionDiscontinuity refresh its current period before they
 * build state. Player-level callbacks use the current period, size and volume callbacks use the
 * reading period, and load callbacks resolve the window and period that the source reports.
 */
package player.listener;

import android.os.Looper;
import android.os.SystemClock;
import android.util.SparseArray;

import androidx.media3.common.Metadata;

import app.dispatch.ArtistAction;
import app.dispatch.BoundEvent;
import app.dispatch3.Checks;
import app.dispatch3.Clock;
import app.dispatch3.DraggableAnchor;
import app.dispatch3.ListenerDispatcher;
import app.dispatch3.ListenerEvent;
import app.dispatch3.LooperHandler;

import audio.AudioAttributesInfo;

import callbacks.CapturedEvent;

import codec.Background;

import collections.ImmutableLookup;
import collections.ViewModelFactory;

import java.io.IOException;
import java.util.List;

import media.CardItem;
import media.ErrorState;
import media.LoadedArtistState;
import media.LoadingState;
import media.MediaDescription;
import media.MediaEntry;
import media.MetadataInfo;
import media.PeriodInfo;
import media.PeriodKey;
import media.PlaybackSettings;
import media.PlaybackTimeline;
import media.PlayerErrorInfo;
import media.PlayerPosition;
import media.ServiceModule;
import media.VideoDimensions;
import media.WindowInfo;

import meter.BandwidthListener;

import playback.DiscontinuityEvent;
import playback.LayoutNodeBase;
import playback.PlaybackFailure;
import playback.VideoSizeEvent;

import source.Border;
import source.LoadData;
import source.PeriodId;
import source.SourceListener;

public final class PlayerListenerAdapter implements CardItem, SourceListener, BandwidthListener {
    public final Clock clock;
    /**
     * Replaced in setPlayer by a dispatcher that keeps the same listeners but runs on the player's
     * looper.
     */
    public ListenerDispatcher eventDispatcher;
    /**
     * Set to false by onPositionDiscontinuity when the reason is 1.
     */
    public boolean isSeeking;

    public LayoutNodeBase player;
    /**
     * Scratch PeriodInfo reused for period lookups and shared with playlistSnapshot.period.
     */
    public final PeriodInfo listenerSet;
    /**
     * Scratch WindowInfo that windowAt fills when a default window position is needed.
     */
    public final WindowInfo timelineTracker;
    public final ArtistAction playlistSnapshot;
    /**
     * Handler created on the looper given to setPlayer.
     */
    public LooperHandler playerTracker;
    /**
     * Holds the latest state per event id; a later event with the same id overwrites the earlier
     * entry.
     */
    public final SparseArray<EventState> eventsByIndex;

    public PlayerListenerAdapter(final Clock clock) {
        // Rejects a null clock with NullPointerException.
        clock.getClass();
        this.clock = clock;
        int sdkVersion = DraggableAnchor.sdkVersion;
        Looper looper = Looper.myLooper();
        // Uses the constructing thread's looper, or the main looper when that thread has none,
        // until setPlayer swaps the dispatcher.
        this.eventDispatcher = new ListenerDispatcher(looper == null ? Looper.getMainLooper() : looper, clock, new SwitchingSink(9));
        this.listenerSet = new PeriodInfo();
        this.timelineTracker = new WindowInfo();
        ArtistAction artistAction = new ArtistAction();
        artistAction.period = this.listenerSet;
        // The snapshot starts with an empty period queue and an empty timeline lookup.
        artistAction.periodQueue = ViewModelFactory.of();
        artistAction.timelineByPeriod = ImmutableLookup.of();
        this.playlistSnapshot = artistAction;
        this.eventsByIndex = new SparseArray<>();
    }

    /**
     * Requires player to be set; it reads the player's timeline, window, ad indexes, positions and
     * buffered duration.
     */
    public final EventState buildEventState(final PlaybackTimeline timeline, final int windowIndex, final PeriodId mediaPeriodId) {
        PeriodId periodId;
        // An empty timeline has no periods, so the given id is discarded.
        if (timeline.isEmpty()) {
            periodId = null;
        } else {
            periodId = mediaPeriodId;
        }
        this.clock.getClass();
        // The stamp comes straight from SystemClock; clock is only null-checked.
        long elapsedRealtime = SystemClock.elapsedRealtime();
        boolean isCurrentWindow = false;
        // The event is in the current window only when both the timeline and the window index
        // match the player's.
        if (timeline.equals(this.player.currentTimeline()) && windowIndex == this.player.currentWindowIndex()) {
            isCurrentWindow = true;
        }
        long j = 0;
        // For an ad, the position is taken only when the player is in that exact ad: with the
        // period at group 1 index 0 and the player at group 1 index 1, the position stays 0.
        if (periodId != null && periodId.isAd()) {
            if (isCurrentWindow && this.player.currentAdGroupIndex() == periodId.groupIndex && this.player.currentAdIndexInGroup() == periodId.indexInGroup) {
                j = this.player.currentPosition();
            }
        } else if (isCurrentWindow) {
            // Content in the current window uses the content position, not the ad-inclusive
            // current position.
            j = this.player.contentPosition();
        } else if (!timeline.isEmpty()) {
            // In another window, the window's default position is used, converted to milliseconds;
            // an empty timeline leaves 0.
            j = DraggableAnchor.toMillis(timeline.windowAt(windowIndex, this.timelineTracker, 0L).defaultPosition);
        }
        // The last five constructor arguments describe the player as it is now, whatever period
        // the event targets.
        PeriodId currentPeriodId = (PeriodId) this.playlistSnapshot.currentPeriodId;
        PlaybackTimeline currentTimeline = this.player.currentTimeline();
        int currentWindowIndex = this.player.currentWindowIndex();
        long currentPosition = this.player.currentPosition();
        LayoutNodeBase player = this.player;
        // Checked before playbackState is read.
        player.verifyApplicationThread();
        long totalBufferedDuration = DraggableAnchor.toMillis(player.playbackState.totalBufferedDuration);
        return new EventState(elapsedRealtime, timeline, windowIndex, periodId, j, currentTimeline, currentWindowIndex, currentPeriodId, currentPosition, totalBufferedDuration);
    }

    public final EventState currentEventState() {
        // Used by most player-level callbacks.
        return resolveEventState((PeriodId) this.playlistSnapshot.currentPeriodId);
    }

    public final EventState currentWindowEventState() {
        // Used by surface, video size, volume and skip-silence callbacks.
        return resolveEventState((PeriodId) this.playlistSnapshot.readingPeriodId);
    }

    @Override
    public final void onAudioAttributesChanged(final AudioAttributesInfo audioAttributes) {
        final EventState eventStateCurrentEventState = currentEventState();
        // Id 27 is also sent by onCues, so eventsByIndex keeps whichever of the two ran last.
        sendEvent(eventStateCurrentEventState, 27, new DispatchAdapter(1));
    }

    @Override
    public final void onAvailableCommandsChanged() {
        final EventState eventStateCurrentEventState = currentEventState();
        // Id -1 is shared with onPlaybackSuppressionReasonChanged.
        sendEvent(eventStateCurrentEventState, -1, new SwitchingSink(17));
    }

    @Override
    public final void onCues(final List list) {
        final EventState eventStateCurrentEventState = currentEventState();
        sendEvent(eventStateCurrentEventState, 27, new SwitchingSink(8));
    }

    @Override
    public final void onDeviceVolumeChanged(final int volume, final boolean muted) {
        final EventState eventStateCurrentEventState = currentEventState();
        sendEvent(eventStateCurrentEventState, 30, new SwitchingSink(6));
    }

    @Override
    public final void onDownstreamFormatChanged(final int windowIndex, final PeriodId mediaPeriodId, final LoadData mediaLoadData) {
        // Load events use ids 1000 to 1005, and their state comes from the reported window and
        // period rather than from the player's current period.
        final EventState eventStateResolveEventStateForWindow = resolveEventStateForWindow(windowIndex, mediaPeriodId);
        sendEvent(eventStateResolveEventStateForWindow, 1005, new SwitchingSink(22));
    }

    @Override
    public final void onIsLoadingChanged(final boolean isLoading) {
        final EventState eventStateCurrentEventState = currentEventState();
        sendEvent(eventStateCurrentEventState, 3, new DispatchAdapter(5));
    }

    @Override
    public final void onIdle() {
    }

    @Override
    public final void onLoadCanceled(final int windowIndex, final PeriodId mediaPeriodId, final Border loadEventInfo, final LoadData mediaLoadData) {
        final EventState eventStateResolveEventStateForWindow = resolveEventStateForWindow(windowIndex, mediaPeriodId);
        sendEvent(eventStateResolveEventStateForWindow, 1002, new SwitchingSink(11));
    }

    @Override
    public final void onLoadCompleted(final int windowIndex, final PeriodId mediaPeriodId, final Border loadEventInfo, final LoadData mediaLoadData) {
        final EventState eventStateResolveEventStateForWindow = resolveEventStateForWindow(windowIndex, mediaPeriodId);
        sendEvent(eventStateResolveEventStateForWindow, 1000, new Background(20));
    }

    @Override
    public final void onLoadError(final int windowIndex, final PeriodId mediaPeriodId, final Border loadEventInfo, final LoadData mediaLoadData, final IOException error, final boolean wasCanceled) {
        final EventState eventStateResolveEventStateForWindow = resolveEventStateForWindow(windowIndex, mediaPeriodId);
        // The event object carries the state, load info, media data, error and cancel flag to
        // listeners.
        sendEvent(eventStateResolveEventStateForWindow, 1003, new CapturedEvent(eventStateResolveEventStateForWindow, loadEventInfo, mediaLoadData, error, wasCanceled));
    }

    @Override
    public final void onLoadStarted(final int windowIndex, final PeriodId mediaPeriodId, final Border loadEventInfo, final LoadData mediaLoadData) {
        final EventState eventStateResolveEventStateForWindow = resolveEventStateForWindow(windowIndex, mediaPeriodId);
        sendEvent(eventStateResolveEventStateForWindow, 1001, new SwitchingSink(15));
    }

    @Override
    public final void onLoadingChanged(final boolean isLoading) {
        final EventState eventStateCurrentEventState = currentEventState();
        sendEvent(eventStateCurrentEventState, 9, new SwitchingSink(26));
    }

    @Override
    public final void onMediaItemTransition(final MediaEntry mediaItem, final int reason) {
        final EventState eventStateCurrentEventState = currentEventState();
        sendEvent(eventStateCurrentEventState, 1, new Background(23));
    }

    @Override
    public final void onMediaMetadataChanged(final MetadataInfo mediaMetadata) {
        final EventState eventStateCurrentEventState = currentEventState();
        sendEvent(eventStateCurrentEventState, 19, new DispatchAdapter(3));
    }

    @Override
    public final void onMediaPeriodCreated(final ErrorState error) {
        EventState eventStateCurrentEventState;
        // Only a PlaybackFailure carries a period key; other errors, and a failure whose key is
        // null, fall back to the current period.
        final PeriodKey firstMediaPeriodId = error instanceof PlaybackFailure ? ((PlaybackFailure) error).mediaPeriodId : null;
        if (firstMediaPeriodId != null) {
            eventStateCurrentEventState = resolveEventState(new PeriodId(firstMediaPeriodId));
        } else {
            eventStateCurrentEventState = currentEventState();
        }
        sendEvent(eventStateCurrentEventState, 10, new SwitchingSink(5));
    }

    @Override
    public final void onMediaPeriodReleased(final ErrorState error) {
        EventState eventStateCurrentEventState;
        final PeriodKey firstMediaPeriodId = error instanceof PlaybackFailure ? ((PlaybackFailure) error).mediaPeriodId : null;
        if (firstMediaPeriodId != null) {
            eventStateCurrentEventState = resolveEventState(new PeriodId(firstMediaPeriodId));
        } else {
            eventStateCurrentEventState = currentEventState();
        }
        // Shares id 10 with onMediaPeriodCreated, so eventsByIndex keeps only the later of the
        // two.
        sendEvent(eventStateCurrentEventState, 10, new CapturedEvent(eventStateCurrentEventState, error, 22));
    }

    @Override
    public final void onMetadata(final Metadata metadata) {
        final EventState eventStateCurrentEventState = currentEventState();
        sendEvent(eventStateCurrentEventState, 28, new Background(28));
    }

    @Override
    public final void onPlayWhenReadyChanged(final int reason, final boolean playWhenReady) {
        final EventState eventStateCurrentEventState = currentEventState();
        sendEvent(eventStateCurrentEventState, 5, new SwitchingSink(7));
    }

    @Override
    public final void onPlaybackParametersChanged(final ServiceModule playbackParameters) {
        final EventState eventStateCurrentEventState = currentEventState();
        sendEvent(eventStateCurrentEventState, 2, new Background(27));
    }

    @Override
    public final void onPlaybackSettingsChanged(final PlaybackSettings playbackSettings) {
        final EventState eventStateCurrentEventState = currentEventState();
        sendEvent(eventStateCurrentEventState, 12, new Background(18));
    }

    @Override
    public final void onPlaybackStateChanged(final int state) {
        final EventState eventStateCurrentEventState = currentEventState();
        sendEvent(eventStateCurrentEventState, 4, new SwitchingSink(13));
    }

    @Override
    public final void onPlaybackSuppressionReasonChanged(final int reason, final boolean z) {
        final EventState eventStateCurrentEventState = currentEventState();
        sendEvent(eventStateCurrentEventState, -1, new Background(26));
    }

    @Override
    public final void onPlayerError(final PlayerErrorInfo playerError) {
        final EventState eventStateCurrentEventState = currentEventState();
        sendEvent(eventStateCurrentEventState, 29, new SwitchingSink(14));
    }

    @Override
    public final void onPlayerErrorChanged(final MediaDescription playerError) {
        final EventState eventStateCurrentEventState = currentEventState();
        sendEvent(eventStateCurrentEventState, 14, new DispatchAdapter(2));
    }

    @Override
    public final void onPlayerStateChanged(final LoadingState playerError) {
        final EventState eventStateCurrentEventState = currentEventState();
        sendEvent(eventStateCurrentEventState, 13, new Background(21));
    }

    @Override
    public final void onPositionDiscontinuity(final int reason, final PlayerPosition oldPosition, final PlayerPosition newPosition) {
        // Reason 1 clears the seeking flag before the event is built.
        if (reason == 1) {
            this.isSeeking = false;
        }
        LayoutNodeBase player = this.player;
        player.getClass();
        ArtistAction tracker = this.playlistSnapshot;
        // The current period is recomputed from the player first, so the state built next reflects
        // the new position.
        tracker.currentPeriodId = ArtistAction.findCurrentPeriodId(player, (ViewModelFactory) tracker.periodQueue, (PeriodId) tracker.playingPeriodId, (PeriodInfo) tracker.period);
        final EventState eventStateCurrentEventState = currentEventState();
        sendEvent(eventStateCurrentEventState, 11, new DiscontinuityEvent(eventStateCurrentEventState, reason, oldPosition, newPosition));
    }

    @Override
    public final void onRepeatModeChanged(final int repeatMode) {
        final EventState eventStateCurrentEventState = currentEventState();
        sendEvent(eventStateCurrentEventState, 6, new SwitchingSink(2));
    }

    @Override
    public final void onRepeatModeUpdated(final int repeatMode) {
        final EventState eventStateCurrentEventState = currentEventState();
        sendEvent(eventStateCurrentEventState, 8, new SwitchingSink(21));
    }

    /**
     * Uses the stored timeline when the period is known to the lookup; otherwise it falls back to
     * the player's current window with no period.
     */
    public final EventState resolveEventState(final PeriodId mediaPeriodId) {
        final PlaybackTimeline timeline;
        this.player.getClass();
        if (mediaPeriodId == null) {
            timeline = null;
        } else {
            timeline = (PlaybackTimeline) ((ImmutableLookup) this.playlistSnapshot.timelineByPeriod).get(mediaPeriodId);
        }
        if (mediaPeriodId != null && timeline != null) {
            // The window index comes from looking up the period's uid in that timeline, with
            // listenerSet as scratch.
            return buildEventState(timeline, timeline.periodFor(mediaPeriodId.uid, this.listenerSet).windowIndex, mediaPeriodId);
        } else {
            int windowIndex = this.player.currentWindowIndex();
            PlaybackTimeline currentTimeline = this.player.currentTimeline();
            // An index past the end swaps in the empty timeline, so no window lookup happens:
            // windowIndex 3 on a 3-window timeline gives 3 >= 3.
            return buildEventState(windowIndex >= currentTimeline.windowCount() ? PlaybackTimeline.EMPTY : currentTimeline, windowIndex, null);
        }
    }

    public final EventState resolveEventStateForWindow(final int windowIndex, final PeriodId mediaPeriodId) {
        this.player.getClass();
        if (mediaPeriodId != null) {
            // An unknown period is paired with the empty timeline, and buildEventState then drops
            // its id.
            return (PlaybackTimeline) ((ImmutableLookup) this.playlistSnapshot.timelineByPeriod).get(mediaPeriodId) != null ? resolveEventState(mediaPeriodId) : buildEventState(PlaybackTimeline.EMPTY, windowIndex, mediaPeriodId);
        }
        PlaybackTimeline timeline = this.player.currentTimeline();
        // Same bound as in resolveEventState: an index at or past windowCount gives the empty
        // timeline.
        if (windowIndex >= timeline.windowCount()) {
            timeline = PlaybackTimeline.EMPTY;
        }
        return buildEventState(timeline, windowIndex, null);
    }

    @Override
    public final void onShuffleModeChanged(final boolean shuffleModeEnabled) {
        final EventState eventStateCurrentEventState = currentEventState();
        sendEvent(eventStateCurrentEventState, 7, new SwitchingSink(0));
    }

    @Override
    public final void onSkipSilenceEnabledChanged(final boolean skipSilenceEnabled) {
        final EventState eventStateCurrentWindowEventState = currentWindowEventState();
        sendEvent(eventStateCurrentWindowEventState, 23, new DispatchAdapter(0));
    }

    @Override
    public final void onSurfaceSizeChanged(final int width, final int height) {
        final EventState eventStateCurrentWindowEventState = currentWindowEventState();
        sendEvent(eventStateCurrentWindowEventState, 24, new SwitchingSink(27));
    }

    @Override
    public final void onTimelineChanged(final int reason) {
        LayoutNodeBase player = this.player;
        player.getClass();
        ArtistAction tracker = this.playlistSnapshot;
        // The current period is recomputed before the lookup is refreshed with the new timeline,
        // and the event is built only after both steps.
        tracker.currentPeriodId = ArtistAction.findCurrentPeriodId(player, (ViewModelFactory) tracker.periodQueue, (PeriodId) tracker.playingPeriodId, (PeriodInfo) tracker.period);
        tracker.updateTimeline(player.currentTimeline());
        sendEvent(currentEventState(), 0, new Background(22));
    }

    @Override
    public final void onTracksChanged(final LoadedArtistState loadedArtistState) {
    }

    @Override
    public final void onUpstreamDiscarded(final int windowIndex, final PeriodId mediaPeriodId, final LoadData mediaLoadData) {
        final EventState eventStateResolveEventStateForWindow = resolveEventStateForWindow(windowIndex, mediaPeriodId);
        sendEvent(eventStateResolveEventStateForWindow, 1004, new BoundEvent(4, eventStateResolveEventStateForWindow, mediaLoadData));
    }

    @Override
    public final void onVideoSizeChanged(final VideoDimensions videoSize) {
        final EventState eventStateCurrentWindowEventState = currentWindowEventState();
        sendEvent(eventStateCurrentWindowEventState, 25, new VideoSizeEvent(eventStateCurrentWindowEventState, videoSize));
    }

    @Override
    public final void onVolumeChanged(final float volume) {
        final EventState eventStateCurrentWindowEventState = currentWindowEventState();
        sendEvent(eventStateCurrentWindowEventState, 22, new Background(24));
    }

    public final void sendEvent(final EventState state, final int eventId, final ListenerEvent listener) {
        // The state is stored before send is called, so it is already in eventsByIndex when the
        // dispatcher begins.
        this.eventsByIndex.put(eventId, state);
        this.eventDispatcher.send(eventId, listener);
    }

    public final void setPlayer(final LayoutNodeBase player, final Looper looper) {
        // Allowed the first time, or again only while the period queue is empty; otherwise
        // checkState fails.
        Checks.checkState(this.player == null || ((ViewModelFactory) this.playlistSnapshot.periodQueue).isEmpty());
        // Rejects a null player with NullPointerException before any field changes.
        player.getClass();
        this.player = player;
        this.playerTracker = this.clock.createHandler(looper, null);
        ListenerDispatcher dispatcher = this.eventDispatcher;
        BoundEvent boundEvent = new BoundEvent(3, this, player);
        // The new dispatcher keeps the old listener set and clock, moves to the given looper, and
        // is bound to this adapter and the player.
        this.eventDispatcher = new ListenerDispatcher(dispatcher.listeners, looper, dispatcher.clock, boundEvent);
    }
}
