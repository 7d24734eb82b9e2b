/*
 * Packs a zero width and height once, during class initialisation, and keeps the result in
 * packedZero. A positive result throws, which makes initialisation of the class fail.
 */
package rover.layout;

import packing.OneDReader;

public abstract class PackedZeroHolder {
    public static final int packedZero;

    static {
        int packed = OneDReader.pack(0, 0);
        // Packed values are never positive.
        if (packed >= 0 && packed != 0) {
            throw new IllegalArgumentException("Unexpected non-packed value encountered.");
        }
        packedZero = packed;
    }
}
