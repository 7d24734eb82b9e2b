/*
 * Variant built with the value 14 that wraps one SyncRequest.
 */
package app.sync;

import shared.Variant;

public final class QueuedSyncRequest extends Variant {
    public final SyncRequest request;

    public QueuedSyncRequest(SyncRequest syncRequest) {
        super(14);
        this.request = syncRequest;
    }
}
