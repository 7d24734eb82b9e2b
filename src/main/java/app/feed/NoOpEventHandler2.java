/*
 * EventItem callback that ignores its argument and returns Unit. It is shared through the static
 * INSTANCE.
 */
package app.feed;

import fy.Unit;
import eventmodel.EventItem;
import uy.Lambda;

import kotlin.jvm.functions.Function1;

public final class NoOpEventHandler2 extends Lambda implements Function1 {
    public static final NoOpEventHandler2 INSTANCE = new NoOpEventHandler2();

    public NoOpEventHandler2() {
        super(1);
    }

    @Override
    public Object invoke(Object obj) {
        invoke((EventItem) obj);
        return Unit.INSTANCE;
    }

    /**
     * Unlike EmptyEventHandler, this handler has no null check, so even a null item is accepted
     * silently.
     */
    public final void invoke(EventItem it) {
    }
}
