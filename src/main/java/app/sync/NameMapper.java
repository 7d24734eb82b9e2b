/*
 * Looks up the cursor saved under a given key in the service's cursor store.
 */
package app.sync;

import data.CursorStoreImpl;

import kotlin.jvm.functions.Function1;

import runtime.Intrinsics;
import runtime.Lambda;

public final class NameMapper extends Lambda implements Function1 {
    final SyncService service;

    public NameMapper(SyncService syncService) {
        super(1);
        this.service = syncService;
    }

    @Override
    public Object invoke(Object obj) {
        return invoke((String) obj);
    }

    public final String invoke(String str) {
        Intrinsics.checkNotNullParameter(str, "it");
        // This performs the same lookup as KeyMapper, so cursorStore must be a non-null
        // CursorStoreImpl or the cast and field access fail.
        return ((CursorStoreImpl) this.service.cursorStore).store.get(str);
    }
}
