package app.feed;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Block that takes an anchor and assigns it its position, clamped between 0 and
 * the current width.
 * An anchor whose key matches the key of the new anchor is replaced by the new anchor.
 */
public final class AnchorSettler extends Lambda implements Function2 {

    // The anchor to compare keys with to determine if this is the new anchor being added
    final KeyedMeasure newAnchor;

    // Receiver scope the anchor positions are written to
    final h0.k1_2 draggableAnchors;

    // Drag state providing density and width for position calculation
    final AnchoredDragState dragState;

    @Override
    public Object invoke(Object o, Object o1) {
        invoke((KeyedMeasure) o, ((Number) o1).floatValue());
        return Unit.INSTANCE;
    }

    public final void invoke(KeyedMeasure anchor, float offset) {
        Intrinsics.checkNotNullParameter(anchor, "anchor");

        KeyedMeasure validAnchor = anchor;
        // Keys are compared with areEqual, so two null keys also count as a match.
        if (Intrinsics.areEqual(anchor.key(), newAnchor.key())) {
            validAnchor = newAnchor;  // New anchor: use as-is
        }

        // The int state serves as the width both for measuring and for the clamp's upper bound.
        int width = ((Number) dragState.offset.getValue()).intValue();
        float position = validAnchor.measure(dragState.density, width);
        float maxValue = ((Number) dragState.offset.getValue()).intValue();

        // The position is clamped to the range 0 to the width; for example, 130 with a width of
        // 100 gives 100, and -5 gives 0.
        draggableAnchors.a.e(validAnchor, ea.a_2.s(position, 0.0f, maxValue));
    }

    /**
     * Constructor captures required context for anchor position calculation
     */
    public AnchorSettler(KeyedMeasure $newAnchor, h0.k1_2 $draggableAnchors, AnchoredDragState $dragState) {
        super(2);
        this.newAnchor = $newAnchor;
        this.draggableAnchors = $draggableAnchors;
        this.dragState = $dragState;
    }
}
