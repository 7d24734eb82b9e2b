/*
 * Three mutable int fields, each zero until assigned.
 */
package geometry;

import spec.Geometric;

public final class Spacing implements Geometric {
    public int x, y, z;
}
