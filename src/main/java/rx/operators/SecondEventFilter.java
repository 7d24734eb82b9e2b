/*
 * Stateless predicate singleton that returns true when an Event2 is a SecondEvent; for a
 * FirstEvent it returns false.
 */
package rx.operators;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class SecondEventFilter extends Lambda implements Function1 {
    public static final SecondEventFilter INSTANCE = new SecondEventFilter();

    public SecondEventFilter() {
        super(1);
    }

    public final Boolean invoke(Event2 event2) {
        Intrinsics.checkNotNullParameter(event2, "it");
        return Boolean.valueOf(event2 instanceof SecondEvent);
    }

    @Override
    public Object invoke(Object obj) {
        // Entry point for the erased Function1 signature; an argument that is not an Event2 fails
        // the cast.
        return invoke((Event2) obj);
    }
}
