/*
 * Anchor with the key "halfway", placed at half the container size, so an 800 container gives 400.
 */
package app.feed;

import uy.Intrinsics;

public final class HalfwayOffset extends DraggableAnchor {
    @Override
    public final float measure(u3.b_2 $this$measure, int containerSize) {
        Intrinsics.checkNotNullParameter($this$measure, "<this>");
        return 0.5F * containerSize;
    }

    @Override
    public final String key() {
        return "halfway";
    }
}
