/*
 * Reads a packed maximum intrinsic width from the measurable at packedHeight and splits it into a
 * Size with OneDReader. Any result that is not a packed value is rejected with
 * IllegalArgumentException.
 */
package rover.layout;

import android.util.Size;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import measure.IntrinsicMeasurable;

import packing.OneDReader;

public final class PackedSizeProvider extends Lambda implements Function0 {
    final IntrinsicMeasurable measurable;
    final int packedHeight;

    public PackedSizeProvider(IntrinsicMeasurable measurable, int packedHeight) {
        super(0);
        this.measurable = measurable;
        this.packedHeight = packedHeight;
    }

    @Override
    public final Size invoke() {
        int packed = measurable.maxIntrinsicWidth(this.packedHeight);
        // Packed values are never positive.
        if (packed >= 0 && packed != 0) {
            // The test amounts to packed > 0: a result of 5 throws here, while 0 or any negative
            // value goes on to be unpacked.
            throw new IllegalArgumentException("Unexpected non-packed value encountered.");
        }
        int width = OneDReader.unpackWidth(packed);
        Integer nullableHeight = OneDReader.unpackHeight(packed);
        // A null height from unpackHeight is rejected in the same way, so the returned Size always
        // holds two plain ints.
        if (nullableHeight == null) {
            throw new IllegalArgumentException("Unexpected non-packed value encountered.");
        }
        int height = nullableHeight;
        return new Size(width, height);
    }
}
