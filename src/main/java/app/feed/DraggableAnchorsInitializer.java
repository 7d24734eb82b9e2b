/*
 * Fills a draggable-anchors scope from a fixed anchor set. Each anchor is measured against the
 * captured density and stored in the scope's anchors with the anchor itself as key.
 */
package app.feed;

import core.Unit;

import gestures.DraggableAnchorsScope;

import kotlin.jvm.functions.Function1;

import collections.AnchorSet;

import units.Density;

import lang.Intrinsics;
import lang.LambdaBase;

public final class DraggableAnchorsInitializer extends LambdaBase implements Function1 {
    final Density density;
    final AnchorSet initialAnchors;

    public DraggableAnchorsInitializer(AnchorSet initialAnchors, Density density) {
        super(1);
        this.initialAnchors = initialAnchors;
        this.density = density;
    }

    public final void invoke(DraggableAnchorsScope $this$DraggableAnchors) {
        Intrinsics.checkNotNullParameter($this$DraggableAnchors, "$this$DraggableAnchors");
        AnchorSet anchors = this.initialAnchors;
        Density density = this.density;
        // Anchors are put in the set's iteration order, and measure always gets 0 as its second
        // argument. An empty set leaves the scope's anchors untouched, and the Function1 bridge
        // below returns Unit.
        for (KeyedMeasure anchor : (Iterable<KeyedMeasure>) anchors) {
            $this$DraggableAnchors.anchors.put(anchor, anchor.measure(density, 0));
        }
    }

    @Override
    public Object invoke(Object object0) {
        this.invoke(((DraggableAnchorsScope)object0));
        return Unit.INSTANCE;
    }
}
