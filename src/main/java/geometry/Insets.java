/*
 * Size2 subclass adding four mutable edges to width and height.
 */
package geometry;

public final class Insets extends Size2 {
    public int left, top, right, bottom;
}
