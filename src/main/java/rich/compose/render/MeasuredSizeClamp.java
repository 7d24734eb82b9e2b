/*
 * Measures a child for a proposed size with SizeMeasurer, then caps the answer so neither
 * dimension exceeds the proposal.
 */
package rich.compose.render;

import android.util.Size;

import kotlin.jvm.functions.Function1;
import layout.Measurable;
import measure.SizeMeasurer;
import runtime.Intrinsics;
import runtime.Lambda;

public final class MeasuredSizeClamp extends Lambda implements Function1 {
    final Measurable measurable;

    @Override
    public Object invoke(Object o) {
        return invoke((Size) o);
    }

    public final Size invoke(Size proposedSize) {
        Intrinsics.g(proposedSize, "proposedSize");
        Size clampedSize = SizeMeasurer.measure(measurable, proposedSize);
        // Each axis takes the smaller of the measured and proposed values; anything at or below
        // the proposal passes through unchanged. Example: proposed 100x50 and measured 120x40 give
        // 100x40.
        return new Size(clampedSize.getWidth() > proposedSize.getWidth() ? proposedSize.getWidth() : clampedSize.getWidth(), clampedSize.getHeight() > proposedSize.getHeight() ? proposedSize.getHeight() : clampedSize.getHeight());
    }

    public MeasuredSizeClamp(Measurable measurable) {
        super(1);
        this.measurable = measurable;
    }
}
