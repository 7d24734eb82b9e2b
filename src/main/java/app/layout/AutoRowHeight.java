/*
 * A RowHeight with no fields and no equals override, so two instances are equal only when they are
 * the same object.
 */
package app.layout;

public final class AutoRowHeight extends RowHeight {
}
