/*
 * Calls TicketsScreen.eventsContainer again with the modifier and flags captured from an earlier
 * call; eventsContainer stores this one at the end of each pass that got past its FragmentActivity
 * check.
 */
package app.ticketmaster;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

/**
 * composable lambda class used in
 * "TicketsScreen.eventsContainer"
 */
public final class EventsContainerLambda extends Lambda implements Function2 {
    final Modifier modifier;

    final int changed;
    final int defaultMask;

    @Override // kotlin.jvm.functions.Function2
    public Object invoke(Object obj, Object obj2) {
        invoke((Composer) obj, ((Number) obj2).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(Composer composer, int i) {
        // The int argument is ignored; the saved changed flags get bit 0 set before
        // updateChangedFlags, and defaultMask again selects Modifier.Companion when the modifier
        // was defaulted.
        TicketsScreen.eventsContainer(this.modifier, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaultMask);
    }

    public EventsContainerLambda(Modifier modifier, int i, int i2) {
        super(2);
        this.modifier = modifier;
        this.changed = i;
        this.defaultMask = i2;
    }
}
