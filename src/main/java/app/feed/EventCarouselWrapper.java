/*
 * Holds every argument of one CompactWidthEventCarousel call: receiver scope, modifier, events,
 * click callback, pager state, and the changed and default masks. Invoking it with a new composer
 * repeats that call with the same inputs. The Object overload unboxes the Number argument and
 * returns Unit.
 */
package app.feed;

import androidx.compose.foundation.pager.PagerState;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import eventmodel.EventItem;

import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class EventCarouselWrapper extends uy.Lambda implements Function2 {
    final int $$changed;
    final int $$default;
    final Modifier $modifier;
    final PagerState $pagerState;
    final List<EventItem> $events;
    final Function1<EventItem, fy.Unit> $onEventClick;
    final k0.w_2 $this_CompactWidthEventCarousel;

    public EventCarouselWrapper(k0.w_2 scope, Modifier modifier, List<EventItem> list, Function1<? super EventItem, fy.Unit> function1, PagerState pagerState, int i, int i2) {
        super(2);
        this.$this_CompactWidthEventCarousel = scope;
        this.$modifier = modifier;
        this.$events = list;
        this.$onEventClick = (Function1<EventItem, fy.Unit>) function1;
        this.$pagerState = pagerState;
        this.$$changed = i;
        this.$$default = i2;
    }

    @Override
    public Object invoke(Object composer, Object num) {
        invoke((Composer) composer, ((Number) num).intValue());
        return fy.Unit.INSTANCE;
    }

    public final void invoke(Composer composer, int i) {
        // $$default is forwarded as stored, while $$changed has its lowest bit set and passes
        // through k1.s_2.F. The int i passed in by the caller is not used.
        uc.EventCarouselKt.CompactWidthEventCarousel(this.$this_CompactWidthEventCarousel, this.$modifier, this.$events, this.$onEventClick, this.$pagerState, composer, k1.s_2.F(this.$$changed | 1), this.$$default);
    }
}
