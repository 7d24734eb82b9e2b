/*
 * Accepts an EventItem and discards it; the typed invoke only checks that the event is non-null,
 * so a null argument makes Intrinsics throw instead of being silently ignored.
 */
package app.feed;

import eventmodel.EventItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Event handler that ignores the event it receives.
 */
public final class NoOpEventHandler extends Lambda implements Function1 {
    /**
     * One shared instance is enough because the handler holds no state.
     */
    public static final NoOpEventHandler INSTANCE = new NoOpEventHandler();

    public final void invoke(EventItem it) {
        Intrinsics.checkNotNullParameter(it, "it");
    }

    @Override
    public Object invoke(Object o) {
        invoke((EventItem) o);
        return Unit.INSTANCE;
    }

    public NoOpEventHandler() {
        super(1);
    }
}
