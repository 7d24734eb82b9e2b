/*
 * Holds a list of events, a modifier and two EventItem callbacks so that
 * EventListComposables.EventList can be called again with a fresh Composer. The untyped invoke
 * unboxes the integer and calls the typed invoke. The typed invoke passes the stored fields on,
 * with the changed flags ORed with 1 and then put through k1.s_2.F. The integer it receives is not
 * used.
 */
package app.feed;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import fy.Unit;
import uc.EventListComposables;
import eventmodel.EventItem;
import uy.Lambda;

import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class EventListLambda extends Lambda implements Function2 {
    final List<EventItem> events;
    final Modifier modifier;
    final Function1<EventItem, Unit> onEventClick;
    final Function1<EventItem, Unit> onEventSelected;
    final int changed;
    final int defaultFlags;

    @Override
    public Object invoke(Object obj, Object obj2) {
        invoke((Composer) obj, ((Number) obj2).intValue());
        return Unit.INSTANCE;
    }

    public EventListLambda(List<EventItem> list, Modifier modifier, Function1<? super EventItem, Unit> onEventClick, Function1<? super EventItem, Unit> onEventSelected, int changed, int defaultFlags) {
        super(2);
        this.events = list;
        this.modifier = modifier;
        // The wildcard-typed callbacks are narrowed to Function1<EventItem, Unit> by an unchecked
        // cast, which is safe only for reads because they are only ever invoked with EventItem
        // values.
        this.onEventClick = (Function1<EventItem, Unit>) onEventClick;
        this.onEventSelected = (Function1<EventItem, Unit>) onEventSelected;
        this.changed = changed;
        this.defaultFlags = defaultFlags;
    }

    public final void invoke(Composer composer, int it) {
        // The two callbacks keep their order, onEventClick before onEventSelected, so swapping
        // them at construction swaps their roles in the list.
        EventListComposables.EventList(this.events, this.modifier, this.onEventClick, this.onEventSelected, composer, k1.s_2.F(this.changed | 1), this.defaultFlags);
    }
}
