/*
 * Marker type implemented by every user intent here, such as Search, Filter and ToggleLike.
 */
package app.events;

public interface Action {
}
