/*
 * Zero-argument click callback that binds one EventItem to onEventClick. Each invocation calls
 * onEventClick with that event and returns Unit.INSTANCE. EventItemContent remembers one per item
 * and rebuilds it when either the callback or the event changes.
 */
package app.feed;

import core.Unit;
import eventmodel.EventItem;
import jvm.LambdaBase;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class EventClickAction extends LambdaBase implements Function0 {
    final EventItem event;
    final Function1<EventItem, Unit> onEventClick;

    public EventClickAction(Function1<? super EventItem, Unit> function1, EventItem eventItem) {
        super(0);
        onEventClick = (Function1<EventItem, Unit>) function1;
        event = eventItem;
    }

    @Override
    public Object invoke() {
        perform();
        return Unit.INSTANCE;
    }

    public final void perform() {
        onEventClick.invoke(event);
    }
}
