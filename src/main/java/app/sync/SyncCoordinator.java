/*
 * Marker interface, with no members, for the sync coordinator role.
 */
package app.sync;

public interface SyncCoordinator {
}
