/*
 * Marker type for the overlay's state; LoadedState is the implementation shown here.
 */
package app.artist.overlay;

public interface EventState {
}
