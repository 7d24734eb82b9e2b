/*
 * Defers a module-building call as a Function0: four captured objects and a kind code are stored
 * at construction, and they are cast and passed on only when invoke runs. Kinds 0, 1 and 2 call
 * f0, L and G on TmxTicketsPagerView with a pager view, a List, a Function1 and ExtraData. Any
 * other kind calls HostSeatUpgradesModule.a with a ModuleBase, the module and two Strings. invoke
 * returns whatever the chosen handler returns.
 */
package app.tickets;

import com.dranotix.tickets.event_tickets.HostSeatUpgradesModule;
import com.dranotix.tickets.event_tickets.ModuleBase;
import com.dranotix.tickets.event_tickets.TmxTicketsPagerView;

import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ModuleDataSupplier implements Function0 {
    public final Object callback;
    public final Object extra;
    /**
     * Selects the target method and, with it, the types the four Object fields must hold.
     */
    public final int kind;
    public final Object list;
    public final Object owner;

    /**
     * No type check happens here, so a mismatched argument shows up as ClassCastException only
     * when invoke is called.
     */
    public ModuleDataSupplier(Object object, Object second, Object third, Object fourth, int n) {
        this.kind = n;
        this.owner = object;
        this.list = second;
        this.callback = third;
        this.extra = fourth;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            default: {
                // For this branch owner is a ModuleBase, list holds the HostSeatUpgradesModule,
                // and callback and extra are the two String arguments in that order.
                return HostSeatUpgradesModule.a((ModuleBase)this.owner, (HostSeatUpgradesModule)this.list, (String)this.callback, (String)this.extra);
            }
            case 2: {
                TmxTicketsPagerView tmxTicketsPagerView = (TmxTicketsPagerView)this.owner;
                List list = (List)this.list;
                Function1 function1 = (Function1)this.callback;
                ModuleBase.ExtraData extraData = (ModuleBase.ExtraData)this.extra;
                return TmxTicketsPagerView.G((TmxTicketsPagerView)tmxTicketsPagerView, (List)list, (Function1)function1, (ModuleBase.ExtraData)extraData);
            }
            case 1: {
                TmxTicketsPagerView tmxTicketsPagerView = (TmxTicketsPagerView)this.owner;
                List list = (List)this.list;
                Function1 function1 = (Function1)this.callback;
                ModuleBase.ExtraData extraData = (ModuleBase.ExtraData)this.extra;
                return TmxTicketsPagerView.L((TmxTicketsPagerView)tmxTicketsPagerView, (List)list, (Function1)function1, (ModuleBase.ExtraData)extraData);
            }
            case 0: 
        }
        TmxTicketsPagerView tmxTicketsPagerView = (TmxTicketsPagerView)this.owner;
        List list = (List)this.list;
        Function1 function1 = (Function1)this.callback;
        ModuleBase.ExtraData extraData = (ModuleBase.ExtraData)this.extra;
        return TmxTicketsPagerView.f0((TmxTicketsPagerView)tmxTicketsPagerView, (List)list, (Function1)function1, (ModuleBase.ExtraData)extraData);
    }
}
