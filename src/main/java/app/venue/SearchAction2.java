/*
 * Marker type for every value sent through the screen's onAction callbacks.
 */
package app.venue;

public interface SearchAction2 {
}
