/*
 * Draggable anchor whose key is the caller-supplied label. Its position comes from a fraction
 * combined with the container size.
 */
package app.feed;

import uy.Intrinsics;

public final class FractionOffset extends DraggableAnchor {
    public final String label;
    public final float fraction;

    public FractionOffset(String label, float fraction) {
        this.label = label;
        this.fraction = fraction;
    }

    @Override
    public final float measure(u3.b_2 $this$measure, int containerSize) {
        Intrinsics.checkNotNullParameter($this$measure, "<this>");
        // The fraction is passed through W first, and ea.a_2.p then combines the result with
        // containerSize. The label has no effect on the measured value.
        return ea.a_2.p($this$measure.W(this.fraction), containerSize);
    }

    @Override
    public final String key() {
        return this.label;
    }
}
