/*
 * Callback that is run over anchors and their sizes, and remembers the anchor whose key equals the
 * captured id. It writes that anchor into a shared reference, which the caller reads once the pass
 * is over.
 */
package app.feed;

import core.Unit;

import kotlin.jvm.functions.Function2;

import lang.Intrinsics;
import lang.LambdaBase;
import kotlin.jvm.internal.Ref.ObjectRef;

public final class AnchorIdMatcher extends LambdaBase implements Function2 {
    final ObjectRef<KeyedMeasure> currentAnchor;
    final String id;

    public AnchorIdMatcher(String id, ObjectRef<KeyedMeasure> currentAnchor) {
        super(2);
        this.id = id;
        this.currentAnchor = currentAnchor;
    }

    /**
     * The size argument is ignored. If several anchors match, the last one wins, and if none
     * match, the reference keeps whatever it held before.
     */
    public final void invoke(KeyedMeasure anchor, float size) {
        Intrinsics.checkNotNullParameter(anchor, "anchor");
        if(Intrinsics.areEqual(anchor.key(), this.id)) {
            this.currentAnchor.element = anchor;
        }
    }

    @Override
    public Object invoke(Object object0, Object object1) {
        this.invoke(((KeyedMeasure)object0), (((Number)object1).floatValue()));
        return Unit.INSTANCE;
    }
}
