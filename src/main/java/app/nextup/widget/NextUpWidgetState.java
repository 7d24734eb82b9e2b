/*
 * Marker type with no members; NextUpWidgetStateLoaded implements it.
 */
package app.nextup.widget;

public interface NextUpWidgetState {
}
