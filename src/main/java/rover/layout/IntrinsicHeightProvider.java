/*
 * Defers a query for the measurable's maximum intrinsic width at the stored height, and returns it
 * boxed as an Integer each time invoke runs.
 */
package rover.layout;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import measure.IntrinsicMeasurable;

public final class IntrinsicHeightProvider extends Lambda implements Function0 {
    final IntrinsicMeasurable measurable;
    final int height;

    public IntrinsicHeightProvider(IntrinsicMeasurable measurable, int height) {
        super(0);
        this.measurable = measurable;
        this.height = height;
    }

    @Override
    public final Integer invoke() {
        return measurable.maxIntrinsicWidth(height);
    }
}
