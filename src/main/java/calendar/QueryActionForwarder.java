/*
 * Adapter that turns an event id String into a new ToggleLike action and passes it to the stored
 * CalendarAction callback.
 */
package calendar;

import kotlin.jvm.functions.Function1;

import kotlincore.Unit;

import kotlininternal.Intrinsics;
import kotlininternal.Lambda;

public final class QueryActionForwarder extends Lambda implements Function1 {
    final Function1<CalendarAction, Unit> onAction;

    public QueryActionForwarder(Function1<? super CalendarAction, Unit> onAction) {
        super(1);
        this.onAction = (Function1<CalendarAction, Unit>) onAction;
    }

    @Override
    public Object invoke(Object obj) {
        // Casts the argument to String before forwarding, and returns Unit whatever onAction
        // returns.
        invoke((String) obj);
        return Unit.INSTANCE;
    }

    public final void invoke(String eventId) {
        Intrinsics.g(eventId, "it");
        // Each call builds a new ToggleLike, so repeated ids produce repeated actions.
        this.onAction.invoke(new ToggleLike(eventId));
    }
}
