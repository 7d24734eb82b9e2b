/*
 * Single mutable int radius, zero by default and never range-checked.
 */
package geometry;

import spec.Geometric;

public final class Radius implements Geometric {
    public int radius;
}
