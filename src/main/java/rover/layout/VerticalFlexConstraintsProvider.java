/*
 * Supplies, on demand, the constraints that OneDReader.toConstraints builds from the measurable's
 * minimum intrinsic height at width 0.
 */
package rover.layout;

import bounds.Constraints;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import measure.IntrinsicMeasurable;

import packing.OneDReader;

public final class VerticalFlexConstraintsProvider extends Lambda implements Function0 {
    final IntrinsicMeasurable measurable;

    public VerticalFlexConstraintsProvider(IntrinsicMeasurable measurable) {
        super(0);
        this.measurable = measurable;
    }

    @Override
    public final Constraints invoke() {
        // The intrinsic call is made only when invoke runs, not when the provider is created.
        return OneDReader.toConstraints(measurable.minIntrinsicHeight(0));
    }
}
