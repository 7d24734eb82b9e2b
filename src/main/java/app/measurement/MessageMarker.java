/*
 * Marker interface with no members for tagging message types.
 */
package app.measurement;

public interface MessageMarker {
}
