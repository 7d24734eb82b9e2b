/*
 * Abstract base for row heights, extended by StaticRowHeight and AutoRowHeight.
 */
package app.layout;

public abstract class RowHeight {
}
