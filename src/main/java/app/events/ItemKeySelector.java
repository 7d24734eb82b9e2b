/*
 * Extracts eventClass from an Event2 as a Comparable key through one shared INSTANCE.
 */
package app.events;

import kotlin.jvm.functions.Function1;
import app.event.model.Event2;
import uy.Intrinsics;
import uy.Lambda;

/** Sort key: the event's class. */
public final class ItemKeySelector extends Lambda implements Function1 {
    public static final ItemKeySelector INSTANCE = new ItemKeySelector();

    public ItemKeySelector() {
        super(1);
    }

    @Override
    public Object invoke(Object p0) {
        // The untyped entry casts its argument to Event2, so any other type throws
        // ClassCastException.
        return invoke((Event2) p0);
    }

    public final Comparable<?> invoke(Event2 item) {
        Intrinsics.g(item, "it");
        return item.eventClass;
    }
}
