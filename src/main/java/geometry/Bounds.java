/*
 * Mutable min and max ints; nothing keeps min at or below max.
 */
package geometry;

import spec.Geometric;

public class Bounds implements Geometric {
    public int min, max;
}
