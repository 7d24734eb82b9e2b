/*
 * The two outcomes of a sync: it succeeded, or a retry is needed.
 */
package app.sync;

public enum SyncStatus {
    Succeeded,
    RetryNeeded;
}
