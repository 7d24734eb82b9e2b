/*
 * Deferred call that replays CalendarComposables.EventsCalendar with the density, screen size,
 * event list and click callback captured at construction. When invoked with a composer, the
 * incoming int is ignored. The stored changed value, with its lowest bit set, is passed through
 * ComposeUtils.updateChangedFlags.
 */
package app.feed;

import androidx.compose.runtime.Composer;

import java.util.List;

import calendar.CalendarComposables;
import core.Unit;
import eventmodel.EventItem;
import jvm.LambdaBase;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import runtime.ComposeUtils;
import units.Density;

public final class EventsCalendarWrapper extends LambdaBase implements Function2 {
    final int changed;
    final Density density;
    final List<EventItem> events;
    final Function1<EventItem, Unit> onEventClick;
    /**
     * Screen size is kept as a single long and forwarded unchanged; this class never unpacks it.
     */
    final long screenSize;

    public EventsCalendarWrapper(Density density, long j, List<EventItem> list,
            Function1<? super EventItem, Unit> function1, int i) {
        super(2);
        this.density = density;
        this.screenSize = j;
        this.events = list;
        this.onEventClick = (Function1<EventItem, Unit>) function1;
        this.changed = i;
    }

    @Override
    public Object invoke(Object o, Object o1) {
        invoke((Composer) o, ((Number) o1).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(Composer composer, int intValue) {
        CalendarComposables.EventsCalendar(this.density, this.screenSize, this.events, this.onEventClick, composer,
                ComposeUtils.updateChangedFlags(this.changed | 1));
    }
}
