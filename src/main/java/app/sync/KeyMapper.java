/*
 * Function that maps a key to the cursor saved for it in the service's cursor store.
 */
package app.sync;

import data.CursorStoreImpl;

import kotlin.jvm.functions.Function1;

import runtime.Intrinsics;
import runtime.Lambda;

public final class KeyMapper extends Lambda implements Function1 {
    final SyncService service;

    public KeyMapper(SyncService syncService) {
        super(1);
        this.service = syncService;
    }

    @Override
    public Object invoke(Object obj) {
        return invoke((String) obj);
    }

    public final String invoke(String str) {
        Intrinsics.checkNotNullParameter(str, "it");
        // Unlike CursorUpdater, this does no null check, so cursorStore must be a non-null
        // CursorStoreImpl or the lookup throws.
        return ((CursorStoreImpl) this.service.cursorStore).store.get(str);
    }
}
