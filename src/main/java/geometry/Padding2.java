/*
 * Size2 subclass with two extra ints; all four default to zero.
 */
package geometry;

public final class Padding2 extends Size2 {
    public int paddingTop, paddingBottom;
}
