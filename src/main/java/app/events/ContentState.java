/*
 * Marker type for list content states; LoadedState implements it.
 */
package app.events;

public interface ContentState {
}
