/*
 * Supplies, on demand, the constraints that OneDReader.toConstraints builds from the measurable's
 * minimum intrinsic width at height 0.
 */
package rover.layout;

import bounds.Constraints;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import measure.IntrinsicMeasurable;

import packing.OneDReader;

public final class HorizontalFlexConstraintsProvider extends Lambda implements Function0 {
    final IntrinsicMeasurable measurable;

    public HorizontalFlexConstraintsProvider(IntrinsicMeasurable measurable) {
        super(0);
        this.measurable = measurable;
    }

    @Override
    public final Constraints invoke() {
        // Nothing is queried until invoke runs, so the intrinsic call is made only when a caller
        // asks for it.
        return OneDReader.toConstraints(measurable.minIntrinsicWidth(0));
    }
}
