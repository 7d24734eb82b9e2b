/*
 * Click callback passed to the venue filter item as its own action. Like VenueFilterPrimaryClick,
 * it forwards ServiceModule.INSTANCE to its stored onAction, so both click paths emit the same
 * action.
 */
package app.venue;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlin.Unit;

import kotlin.jvm.internal.Lambda;

public final class VenueFilterSecondaryClick extends Lambda implements Function0 {
    final Function1<SearchAction2, Unit> onAction;

    @Override
    public Object invoke() {
        onClick();
        return Unit.INSTANCE;
    }

    @SuppressWarnings("unchecked")
    public VenueFilterSecondaryClick(Function1<? super SearchAction2, Unit> function) {
        super(0);
        // The cast narrows the wildcard type, so the stored callback can take the SearchAction2
        // sent in onClick.
        this.onAction = (Function1<SearchAction2, Unit>) function;
    }

    public final void onClick() {
        this.onAction.invoke(ServiceModule.INSTANCE);
    }
}
