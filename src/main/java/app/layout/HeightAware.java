/*
 * Single-method contract for values that expose a RowHeight. In this package, Bottom, Middle and
 * Stacked implement it.
 */
package app.layout;

public interface HeightAware {
    RowHeight getHeight();
}
