/*
 * Stored restart callback for the compact-width loaded layout: it captures the overlay, scroll
 * state, event, LoadedState, action callback and change flags, and each invoke replays them into
 * ArtistOverlay.access$CompactWidthArtistLoaded.
 */
package app.artist.overlay;

import androidx.compose.runtime.Composer;

import eventmodel.EventItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class CompactLoadedContent extends Lambda implements Function2 {
    final ArtistOverlay artistOverlay;
    /**
     * Change flags from the original call, kept so that a replay uses them instead of the flags
     * the replay itself receives.
     */
    final int changed;
    final EventItem event;
    final LoadedState state;
    final f0.e3_2 scrollState;
    final Function1<? super ArtistAction, Unit> onAction;

    public CompactLoadedContent(ArtistOverlay artistOverlay, f0.e3_2 scrollState, EventItem eventItem, LoadedState loadedState, Function1<? super ArtistAction, Unit> function, int i) {
        super(2);
        this.artistOverlay = artistOverlay;
        this.scrollState = scrollState;
        this.event = eventItem;
        this.state = loadedState;
        this.onAction = function;
        this.changed = i;
    }

    @Override
    public Object invoke(Object o, Object o1) {
        invoke((Composer) o, ((Number) o1).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(Composer composer, int i) {
        // The int i passed in is ignored; bit 0 is forced on in the saved flags before k1.s_2.F
        // gets them, so saved 6 becomes 7.
        ArtistOverlay.access$CompactWidthArtistLoaded(this.artistOverlay, this.scrollState, this.event, this.state, this.onAction, composer, k1.s_2.F(this.changed | 1));
    }
}
