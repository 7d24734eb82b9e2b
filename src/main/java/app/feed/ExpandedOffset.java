/*
 * Draggable anchor with the key "expanded". Its position is the container size minus a fixed
 * offset converted through W.
 */
package app.feed;

import uy.Intrinsics;

public final class ExpandedOffset extends DraggableAnchor {
    public final float offset;

    public ExpandedOffset(float offset) {
        this.offset = offset;
    }

    @Override
    public final float measure(u3.b_2 $this$measure, int containerSize) {
        Intrinsics.checkNotNullParameter($this$measure, "<this>");
        float size = containerSize;
        // Example: with a container of 1000 and W(offset) equal to 200, the value 800 goes to
        // ea.a_2.s together with the bounds 0 and 1000.
        return ea.a_2.s(size - $this$measure.W(this.offset), 0.0F, size);
    }

    @Override
    public final String key() {
        return "expanded";
    }
}
