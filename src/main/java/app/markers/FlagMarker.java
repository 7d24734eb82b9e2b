/*
 * Declares a memberless annotation; with no @Retention, it gets CLASS retention.
 */
package app.markers;

public @interface FlagMarker {
}
