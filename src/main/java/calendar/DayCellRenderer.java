/*
 * Captures one renderDayCell call so that the runtime can run it again. It keeps the row scope,
 * day model, current date, click dispatcher, action callback and changed flags. When invoked with
 * a composer, it calls CalendarScreen.renderDayCell with exactly those values.
 */
package calendar;

import app.device.ActionDispatcher;

import androidx.compose.runtime.Composer;

import java.time.LocalDate;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlincore.Unit;

import kotlininternal.Lambda;

import layout.RowLayoutScope;

import runtime.RuntimeHelpers;

public final class DayCellRenderer extends Lambda implements Function2 {
    final CalendarScreen screen;
    final RowLayoutScope scope;
    final DayModel day;
    final LocalDate currentDate;
    final ActionDispatcher eventItemClickHandler;
    final Function1<CalendarAction, Unit> onAction;
    final int changedFlags;

    public DayCellRenderer(CalendarScreen calendarScreen, RowLayoutScope rowLayoutScope, DayModel dayModel, LocalDate currentDate, ActionDispatcher actionDispatcher, Function1<? super CalendarAction, Unit> onAction, int changedFlags) {
        super(2);
        this.screen = calendarScreen;
        this.scope = rowLayoutScope;
        this.day = dayModel;
        this.currentDate = currentDate;
        this.eventItemClickHandler = actionDispatcher;
        this.onAction = (Function1<CalendarAction, Unit>) onAction;
        this.changedFlags = changedFlags;
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        // Bridge from the untyped Function2 form: it casts the composer and unboxes the Number.
        invoke((Composer) obj, ((Number) obj2).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(Composer composer, int force) {
        // Bit 0 is set on the saved flags and the result is passed through updateChangedFlags. The
        // int argument of this method is ignored.
        this.screen.renderDayCell(this.scope, this.day, this.currentDate, this.eventItemClickHandler, this.onAction, composer, RuntimeHelpers.updateChangedFlags(this.changedFlags | 1));
    }
}
