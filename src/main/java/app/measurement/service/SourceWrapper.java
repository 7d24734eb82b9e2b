/*
 * Adapts a message to the Source interface according to a fixed kind. Kind 0 treats delegate as an
 * EventBatch; any other kind treats it as a FilterSpec. delegate must be set to the matching type
 * before any getter runs, or the cast throws ClassCastException.
 */
package app.measurement.service;

import app.measurement.BaseMessage;
import app.measurement.EventBatch;
import app.measurement.FilterSpec;

public final class SourceWrapper extends Source {
    public BaseMessage delegate;
    public final int kind;

    public SourceWrapper(int kind) {
        super(0);
        this.kind = kind;
    }

    @Override
    public final int getCount() {
        switch (kind) {
            case 0:
                return ((EventBatch) delegate).getRevision();
            default:
                return ((FilterSpec) delegate).getCount();
        }
    }

    @Override
    public final boolean isReady() {
        switch (kind) {
            case 0:
                // Only kind 0 can report ready, and only when the batch has a config.
                return ((EventBatch) delegate).hasConfig();
            default:
                return false;
        }
    }

    @Override
    public final boolean isRemote() {
        // Only kind 0 counts as local; every other kind reports itself as remote.
        switch (kind) {
            case 0:
                return false;
            default:
                return true;
        }
    }
}
