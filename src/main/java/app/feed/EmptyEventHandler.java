/*
 * Stateless EventItem callback that does nothing with the item it receives. A single shared
 * INSTANCE serves every caller.
 */
package app.feed;

import fy.Unit;
import eventmodel.EventItem;
import uy.Intrinsics;
import uy.Lambda;

import kotlin.jvm.functions.Function1;

public final class EmptyEventHandler extends Lambda implements Function1 {
    public static final EmptyEventHandler INSTANCE = new EmptyEventHandler();

    public EmptyEventHandler() {
        super(1);
    }

    public final void invoke(EventItem it) {
        // This null check is the only work the handler does, so passing null is the one way a call
        // can fail.
        Intrinsics.checkNotNullParameter(it, "it");
    }

    @Override
    public Object invoke(Object obj) {
        invoke((EventItem) obj);
        return Unit.INSTANCE;
    }
}
