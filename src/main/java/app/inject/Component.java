/*
 * Marker interface with no members, implemented by Services.
 */
package app.inject;

public interface Component {
}
