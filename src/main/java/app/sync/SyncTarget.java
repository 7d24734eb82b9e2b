/*
 * Marker interface, with no members, that SyncService implements.
 */
package app.sync;

public interface SyncTarget {
}
