/*
 * Declares no members, so implementing types gain only this type as a tag.
 */
package app.measurement;

public interface MarkerInterface {
}
