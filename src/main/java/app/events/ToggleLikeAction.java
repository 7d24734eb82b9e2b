/*
 * Like-toggle callback for one card: each call sends a new ToggleLike with the captured event's id
 * to the onAction callback. EventItemContent remembers one per event and callback.
 */
package app.events;

import eventmodel.EventItem;

import fy.Unit;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import uy.Lambda;

public final class ToggleLikeAction extends Lambda implements Function0 {
    final EventItem $event;
    final Function1<Action, Unit> $onAction;

    public ToggleLikeAction(Function1<? super Action, Unit> function1, EventItem eventItem) {
        super(0);
        this.$onAction = (Function1<Action, Unit>) function1;
        this.$event = eventItem;
    }

    @Override // kotlin.jvm.functions.Function0
    public Object invoke() {
        toggleLike();
        return Unit.INSTANCE;
    }

    public final void toggleLike() {
        // The id is read from the captured event on every call.
        this.$onAction.invoke(new ToggleLike(this.$event.id));
    }
}
