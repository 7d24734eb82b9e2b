/*
 * Calls TicketsScreen.ticketsContent again with the changed value captured from an earlier call,
 * setting bit 0 before updateChangedFlags; ticketsContent stores one at the end of each pass, and
 * the int argument is ignored.
 */
package app.ticketmaster;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

/**
 * composable lambda class used in
 * "TicketsScreen.ticketsContent"
 */
public final class TicketsContentLambda extends Lambda implements Function2 {
    final int changed;

    @Override // kotlin.jvm.functions.Function2
    public Object invoke(Object obj, Object obj2) {
        invoke((Composer) obj, ((Number) obj2).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(Composer composer, int i) {
        TicketsScreen.ticketsContent(composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
    }

    public TicketsContentLambda(int i) {
        super(2);
        this.changed = i;
    }
}
