/*
 * Captures the arguments of one loaded-state render call so that the Compose runtime can run it
 * again later. When invoked with a composer, it calls CalendarScreen.renderLoadedState with the
 * same container scope, Loaded state, list holder and action callback it was built with.
 */
package calendar;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlincore.Unit;

import kotlininternal.Lambda;

import layout.ContainerScope;

import lazygrid.LazyListHolder;

import runtime.RuntimeHelpers;

public final class CalendarLoadedComposable extends Lambda implements Function2 {
    final CalendarScreen screen;
    final ContainerScope scope;
    final Loaded state;
    final LazyListHolder lazyListState;
    final Function1<CalendarAction, Unit> onAction;
    final int changedFlags;

    public CalendarLoadedComposable(CalendarScreen calendarScreen, ContainerScope containerScope, Loaded loaded, LazyListHolder lazyListHolder, Function1<? super CalendarAction, Unit> onAction, int changedFlags) {
        super(2);
        this.screen = calendarScreen;
        this.scope = containerScope;
        this.state = loaded;
        this.lazyListState = lazyListHolder;
        this.onAction = (Function1<CalendarAction, Unit>) onAction;
        this.changedFlags = changedFlags;
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        // Bridge from the untyped Function2 form: it casts the composer and unboxes the Number
        // before delegating.
        invoke((Composer) obj, ((Number) obj2).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(Composer composer, int force) {
        // Sets bit 0 of the saved flags and passes them through updateChangedFlags before
        // re-entering the screen. The int argument of this method is not used.
        this.screen.renderLoadedState(this.scope, this.state, this.lazyListState, this.onAction, composer, RuntimeHelpers.updateChangedFlags(this.changedFlags | 1));
    }
}
