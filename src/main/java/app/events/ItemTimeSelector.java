/*
 * Extracts an Event2's start time as a Comparable key through one shared INSTANCE.
 */
package app.events;

import kotlin.jvm.functions.Function1;
import app.event.model.Event2;
import uy.Intrinsics;
import uy.Lambda;

/** Sort key: the event's first start time. */
public final class ItemTimeSelector extends Lambda implements Function1 {
    public static final ItemTimeSelector INSTANCE = new ItemTimeSelector();

    public ItemTimeSelector() {
        super(1);
    }

    @Override
    public Object invoke(Object p0) {
        return invoke((Event2) p0);
    }

    public final Comparable<?> invoke(Event2 item) {
        Intrinsics.g(item, "it");
        // Boxing to Long makes keys compare numerically, so a start of 1000 orders before 2000.
        return Long.valueOf(item.firstStartTime);
    }
}
