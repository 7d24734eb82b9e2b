/*
 * Callback that, given a key, logs the response's end cursor and records it in the service's
 * cursor store under that key.
 */
package app.sync;

import data.CursorStoreImpl;

import kotlin.jvm.functions.Function1;

import lang.Unit;

import app.rover.screen.ScreenHelpers;

import runtime.Intrinsics;
import runtime.Lambda;

public final class CursorUpdater extends Lambda implements Function1 {
    final SyncService service;

    final GraphQLResponse graphQLResponse;

    public CursorUpdater(SyncService syncService, GraphQLResponse graphQLResponse) {
        super(1);
        this.service = syncService;
        this.graphQLResponse = graphQLResponse;
    }

    @Override
    public Object invoke(Object obj) {
        return invoke((String) obj);
    }

    public final Unit invoke(String str) {
        Unit unit;
        Intrinsics.checkNotNullParameter(str, "it");
        // The log line is written before the store is checked, so it appears even when no store
        // exists.
        ScreenHelpers.createLogger(this.service).log("Updating cursor to be " + this.graphQLResponse.pageInfo.endCursor);
        CursorStore cursorStore = this.service.cursorStore;
        // Without a cursor store the update is skipped and null is returned, so the result tells a
        // stored update (Unit) from a skipped one (null).
        if (cursorStore != null) {
            String str2 = this.graphQLResponse.pageInfo.endCursor;
            // The store must be a CursorStoreImpl, otherwise this cast fails. PageInfo allows a
            // null endCursor, which throws at the check below after the log line has been written.
            CursorStoreImpl storeImpl = (CursorStoreImpl) cursorStore;
            Intrinsics.checkNotNullParameter(str2, "cursor");
            storeImpl.store.put(str, str2);
            unit = Unit.INSTANCE;
        } else {
            unit = null;
        }
        return unit;
    }
}
