/*
 * No-argument call whose constructor fixes what invoke does. In mode 0 it calls the ticket details
 * adapter's static b with the stored adapter, context and ticket. In mode 1 it builds a
 * StateUpdate from the holder's state, a setter and a value.
 */
package app.tickets.init;

import android.content.Context;

import com.dranotix.tickets.event_tickets.TmxEventTicketsResponseBody;
import com.dranotix.tickets.event_tickets.details.TmxTicketDetailsAdapter;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import state.StateHolder;
import state.StateUpdate;

import uy.i_2;

public final class DeferredCall implements Function0 {
    public final Object first;
    public final int mode;
    public final Object second;
    public final Object third;

    public DeferredCall(StateHolder stateHolder, Function2 function2, Object value) {
        this.mode = 1;
        this.first = stateHolder;
        this.second = function2;
        this.third = value;
    }

    @Override
    public final Object invoke() {
        int i = this.mode;
        Object third = this.third;
        Object second = this.second;
        Object first = this.first;
        switch (i) {
            case 0:
                return TmxTicketDetailsAdapter.b((TmxTicketDetailsAdapter) first, (Context) second, (TmxEventTicketsResponseBody.EventTicket) third);
            default:
                // The constructor accepts any Function2, but this cast needs an i_2, so any other
                // setter fails here with ClassCastException.
                i_2 setter = (i_2) second;
                Intrinsics.checkNotNullParameter(setter, "$setter");
                // state is read when invoke runs, not when the call was built, so the update
                // starts from the holder's state at that moment.
                return new StateUpdate(((StateHolder) first).state, (Function2) setter, third);
        }
    }

    public DeferredCall(TmxTicketDetailsAdapter tmxTicketDetailsAdapter, Context context, TmxEventTicketsResponseBody.EventTicket eventTicket) {
        this.mode = 0;
        this.first = tmxTicketDetailsAdapter;
        this.second = context;
        this.third = eventTicket;
    }
}
