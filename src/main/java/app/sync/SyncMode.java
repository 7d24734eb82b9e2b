/*
 * Trigger values sent to the sync coordinator, of which AttemptSync is the only one.
 */
package app.sync;

public enum SyncMode {
    AttemptSync;
}
