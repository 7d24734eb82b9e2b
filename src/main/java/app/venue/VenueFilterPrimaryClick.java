/*
 * Click callback for the venue filter item's outer clickable modifier. Each invocation sends
 * ServiceModule.INSTANCE to the onAction callback it was built with, then returns Unit.
 */
package app.venue;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlin.Unit;

import kotlin.jvm.internal.Lambda;

public final class VenueFilterPrimaryClick extends Lambda implements Function0 {
    final Function1<SearchAction2, Unit> onAction;

    @Override
    public Object invoke() {
        onClick();
        return Unit.INSTANCE;
    }

    @SuppressWarnings("unchecked")
    public VenueFilterPrimaryClick(Function1<? super SearchAction2, Unit> function) {
        super(0);
        // The wildcard callback type is cast to a fixed one, so it can be stored and invoked with
        // a SearchAction2.
        this.onAction = (Function1<SearchAction2, Unit>) function;
    }

    public final void onClick() {
        this.onAction.invoke(ServiceModule.INSTANCE);
    }
}
