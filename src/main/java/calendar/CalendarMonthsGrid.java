/*
 * Fills a LazyVerticalGrid with one item for each Month in the Loaded state. When invoked on the
 * grid scope, it reads the months list and the screen, state and action callback into locals
 * captured by three anonymous functions: a content type that always returns null, an index-based
 * wrapper around it, and a composable body. It then registers the item count with those functions.
 * Each item body calls CalendarScreen.monthView for months.get(index), passing the state's
 * currentDate.
 */
package calendar;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;

import kotlincore.Unit;

import kotlininternal.Intrinsics;
import kotlininternal.Lambda;

import lazygrid.GridIntervalContent;
import ui.lazy.LazyGridItemScope;
import ui.lazy.LazyGridScope;

public final class CalendarMonthsGrid extends Lambda implements Function1 {
    final Loaded state;
    final CalendarScreen calendarScreen;
    final Function1<CalendarAction, Unit> onAction;

    public CalendarMonthsGrid(Loaded loaded, CalendarScreen calendarScreen, Function1<? super CalendarAction, Unit> onAction) {
        super(1);
        this.state = loaded;
        this.calendarScreen = calendarScreen;
        this.onAction = (Function1<CalendarAction, Unit>) onAction;
    }

    @Override
    public Object invoke(Object obj) {
        invoke((LazyGridScope) obj);
        return Unit.INSTANCE;
    }

    public final void invoke(LazyGridScope lazyGridScope) {
        Intrinsics.g(lazyGridScope, "$this$LazyVerticalGrid");
        // The list is read once here. Item lookups later go through this captured reference, not
        // through state.months again.
        final List months = this.state.months;
        final CalendarScreen calendarScreen = this.calendarScreen;
        final Loaded loaded = this.state;
        final Function1<CalendarAction, Unit> onAction = this.onAction;
        // Months carry no content type
        final Function1 contentType = new Function1() {
            @Override
            public Object invoke(Object item) {
                return null;
            }
        };
        int size = months.size();
        // Maps an index to its month before asking for the content type, so the index must stay
        // below the size registered below.
        Function1 itemContentType = new Function1() {
            @Override
            public Object invoke(Object index) {
                return contentType.invoke(months.get(((Number) index).intValue()));
            }
        };
        ComposableLambda itemContent = ComposableLambdaKt.composableLambdaInstance(699646206, true, new Function4() {
            @Override
            public Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
                invoke((LazyGridItemScope) obj, ((Number) obj2).intValue(), (Composer) obj3, ((Number) obj4).intValue());
                return Unit.INSTANCE;
            }

            public final void invoke(LazyGridItemScope lazyGridItemScope, int i, Composer composer, int i2) {
                int i4;
                // Collect the changed flags for the scope and the index
                if ((i2 & 6) == 0) {
                    i4 = (composer.P(lazyGridItemScope) ? 4 : 2) | i2;
                } else {
                    i4 = i2;
                }
                // Bits 4 and 5 (mask 48) are filled for the index only when the caller left them
                // unset: 32 if composer.h reports a change, 16 otherwise.
                if ((i2 & 48) == 0) {
                    i4 |= composer.h(i) ? 32 : 16;
                }
                // Mask 147 is 128 + 16 + 2 + 1. The value 146 therefore requires the scope bit 2,
                // the index bit 16 and bit 128 to be set and bit 0 to be clear. Only then, and if
                // composer.q() is also true, is the month body not run.
                if ((i4 & 147) == 146 && composer.q()) {
                    composer.z();
                } else {
                    Month month = (Month) months.get(i);
                    composer.startReplaceGroup(-1377791236);
                    CalendarScreen.monthView(calendarScreen, month, loaded.currentDate, onAction, composer, 72);
                    composer.G();
                }
            }
        });
        ((GridIntervalContent) lazyGridScope).items(size, null, null, itemContentType, itemContent);
    }
}
