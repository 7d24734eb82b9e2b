package app.feed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Block for updating the anchor positions of a drag state.
 */
public final class AnchorsUpdater extends Lambda implements Function1 {

    // Drag state whose anchors are updated
    final AnchoredDragState dragState;

    // The new anchor, compared by key with the anchors from state
    final KeyedMeasure newAnchor;

    @Override
    public Object invoke(Object o) {
        invoke((h0.k1_2) o);
        return Unit.INSTANCE;
    }

    /**
     * Passes every anchor of the drag state to an AnchorSettler, which calculates its position.
     */
    public final void invoke(h0.k1_2 $this$DraggableAnchors) {
        Intrinsics.checkNotNullParameter($this$DraggableAnchors, "$this$DraggableAnchors");
        // Anchors are taken from the drag state so that every existing anchor is passed through
        // the settler once.
        h0.j1_2 anchorsState = dragState.state.b();
        // The settler swaps in newAnchor for the anchor with the same key and writes each clamped
        // position into the receiver scope.
        AnchorSettler draggableAnchors = new AnchorSettler(newAnchor, $this$DraggableAnchors, dragState);
        ((h0.x1_2) anchorsState).c(draggableAnchors);
    }

    public AnchorsUpdater(AnchoredDragState $dragState, KeyedMeasure $newAnchor) {
        super(1);
        this.dragState = $dragState;
        this.newAnchor = $newAnchor;
    }

}
