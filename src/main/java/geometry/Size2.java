/*
 * Mutable width and height; non-final so that Insets and Padding2 can extend it.
 */
package geometry;

import spec.Geometric;

public class Size2 implements Geometric {
    public int width, height;
}
