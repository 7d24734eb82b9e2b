/*
 * Extends Bounds, so it carries min, max and marginEnd.
 */
package geometry;

public final class Margin extends Bounds {
    public int marginEnd;
}
