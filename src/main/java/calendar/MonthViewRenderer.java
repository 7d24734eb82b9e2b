/*
 * Captures one monthView call so that the runtime can re-run it. It keeps the screen, the month,
 * the current date, the action callback and the changed flags. When invoked, it calls
 * CalendarScreen.monthView with them.
 */
package calendar;

import androidx.compose.runtime.Composer;

import java.time.LocalDate;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlincore.Unit;

import kotlininternal.Lambda;

import runtime.RuntimeHelpers;

public final class MonthViewRenderer extends Lambda implements Function2 {
    final CalendarScreen screen;
    final Month month;
    final LocalDate currentDate;
    final Function1<CalendarAction, Unit> onAction;
    final int changedFlags;

    public MonthViewRenderer(CalendarScreen calendarScreen, Month month, LocalDate currentDate, Function1<? super CalendarAction, Unit> onAction, int changedFlags) {
        super(2);
        this.screen = calendarScreen;
        this.month = month;
        this.currentDate = currentDate;
        this.onAction = (Function1<CalendarAction, Unit>) onAction;
        this.changedFlags = changedFlags;
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        invoke((Composer) obj, ((Number) obj2).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(Composer composer, int force) {
        // This is the same static entry point CalendarMonthsGrid calls for each item, but here the
        // flags come from the saved value with bit 0 set, passed through updateChangedFlags.
        CalendarScreen.monthView(this.screen, this.month, this.currentDate, this.onAction, composer, RuntimeHelpers.updateChangedFlags(this.changedFlags | 1));
    }
}
