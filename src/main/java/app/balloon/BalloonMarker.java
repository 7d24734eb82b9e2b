/*
 * Declares no members; an implementing type gains only the type itself.
 */
package app.balloon;

public interface BalloonMarker {
}
