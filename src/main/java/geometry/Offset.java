/*
 * Mutable pair of int offsets, each zero until assigned.
 */
package geometry;

import spec.Geometric;

public final class Offset implements Geometric {
    public int offsetX, offsetY;
}
