package app.feed;

import androidx.compose.runtime.ParcelableSnapshotMutableIntState;

import kotlin.Unit;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

/**
 * State for anchored drag gestures.
 *
 * state — draggable state that handles the gesture, its anchors and its animations.
 * anchor — the initial anchor.
 * density — pixel conversion factor used in computing anchor offsets.
 * offset — width used in computing and clamping anchor offsets, initially 0.
 *
 * currentAnchor KeyedMeasure — the currently assigned anchor.
 */
public final class AnchoredDragState {
    public final h0.u_2 state;
    public final KeyedMeasure anchor;
    public final u3.b_2 density;
    public final ParcelableSnapshotMutableIntState offset;


    public AnchoredDragState(h0.u_2 state, KeyedMeasure $initialPosition, u3.b_2 density) {
        super();
        Intrinsics.checkNotNullParameter($initialPosition, "initialPosition");
        Intrinsics.checkNotNullParameter(density, "density");

        this.state = state;
        this.anchor = $initialPosition;
        this.density = density;
        // The width starts at 0 until it is set, so every anchor is clamped to 0 before the first
        // measurement.
        this.offset = k1.s_2.u(0);
    }

    public final KeyedMeasure getCurrentAnchor() {
        return (KeyedMeasure) this.state.g.getValue();
    }

    // Current drag offset, or 0 while the offset is not yet known
    public final float getOffset() {
        // NaN marks an offset that is not yet initialised; in that case 0 is returned instead of
        // the draggable offset.
        return !Float.isNaN(this.state.j.k()) ? this.state.c() : 0.0f;
    }

    /**
     * Animates to the anchor with the given key, if there is one.
     */
    public final Object animateToAnchor(String anchorId, ly.i_2 completion) {
        // This holder is filled by the matcher while the anchors are iterated; it stays null when
        // no key matches.
        Ref.ObjectRef<KeyedMeasure> existingAnchor = new Ref.ObjectRef<KeyedMeasure>();
        h0.u_2 draggableState = state;

        h0.j1_2 anAnchors = draggableState.b();
        AnchorIdMatcher existAnchor = new AnchorIdMatcher(anchorId, existingAnchor);
        ((h0.x1_2) anAnchors).c(existAnchor);

        KeyedMeasure anchor = (KeyedMeasure) existingAnchor.element;
        Unit unit = Unit.INSTANCE;

        // Looks up anchor by key and animates the draggable state directly
        if (anchor != null) {
            h0.c_2 draggableDefaults = androidx.compose.foundation.gestures.c_2.a;
            h0.e_2 animateToAnchorBlock = new h0.e_2(draggableState, null);
            Object animateTo = draggableState.a(anchor, f0.c2_2.Default, animateToAnchorBlock, completion);
            // If the animation suspends, the marker is returned so the coroutine machinery can
            // resume the caller later.
            if (animateTo == CoroutineSingletons.COROUTINE_SUSPENDED) {
                return animateTo;
            }
        }
        return unit;
    }
}
