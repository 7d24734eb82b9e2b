/*
 * Function over ModuleBase.ExtraData that forwards to a TmxTicketsPagerView static helper,
 * together with the view, list and callback captured at construction. Mode 0 calls j0, 1 calls P,
 * and any other value calls Z. The argument must be an ExtraData, or the cast fails before the
 * helper runs.
 */
package app.tickets;

import com.dranotix.tickets.event_tickets.ModuleBase;
import com.dranotix.tickets.event_tickets.TmxTicketsPagerView;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class ModuleExtraDataFunction implements Function1 {
    public final int mode;
    public final TmxTicketsPagerView view;
    public final List list;
    public final Function1 listener;

    public ModuleExtraDataFunction(TmxTicketsPagerView view, List list, Function1 function1, int i) {
        this.mode = i;
        this.view = view;
        this.list = list;
        this.listener = function1;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.mode) {
            case 0:
                return TmxTicketsPagerView.j0(this.view, this.list, this.listener, (ModuleBase.ExtraData) obj);
            case 1:
                return TmxTicketsPagerView.P(this.view, this.list, this.listener, (ModuleBase.ExtraData) obj);
            default:
                return TmxTicketsPagerView.Z(this.view, this.list, this.listener, (ModuleBase.ExtraData) obj);
        }
    }
}
