/*
 * A carousel click callback that reports the EventItem at the index the pager state gives when the
 * click happens, not an index fixed when the callback was built.
 */
package app.feed;

import androidx.compose.foundation.pager.PagerState;

import eventmodel.EventItem;

import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class CurrentEventClick extends uy.Lambda implements Function0 {
    final List<EventItem> $events;
    final Function1<EventItem, fy.Unit> $onEventClick;
    final PagerState $pagerState;

    public CurrentEventClick(Function1<? super EventItem, fy.Unit> function1, List<EventItem> list, PagerState pagerState) {
        super(0);
        this.$onEventClick = (Function1<EventItem, fy.Unit>) function1;
        this.$events = list;
        this.$pagerState = pagerState;
    }

    @Override
    public Object invoke() {
        invoke_2();
        return fy.Unit.INSTANCE;
    }

    public final void invoke_2() {
        // If $pagerState.j() falls outside the list, get throws IndexOutOfBoundsException, so the
        // list and the pager's pages must stay in step.
        this.$onEventClick.invoke(this.$events.get(this.$pagerState.j()));
    }
}
