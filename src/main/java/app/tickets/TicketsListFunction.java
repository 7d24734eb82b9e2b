/*
 * Function with two shapes, chosen by constructor, that share the first and second fields. The
 * layout-and-pager constructor sets mode 0, and invoke then takes a List and calls
 * TmxTicketsPagerView.l. The module-and-listener constructor sets mode 1, and invoke then takes a
 * View and calls TransferSellOrderButtonsModule.g. Both modes pass the captured list.
 */
package app.tickets;

import android.view.View;
import android.widget.LinearLayout;

import com.dranotix.tickets.TransferSellOrderButtonsModule;
import com.dranotix.tickets.event_tickets.TmxTicketsPagerView;

import java.util.List;

import kotlin.jvm.functions.Function1;

import orders.OrderButtonListener;

public final class TicketsListFunction implements Function1 {
    public final int mode;
    /**
     * first holds a LinearLayout in mode 0 and the buttons module in mode 1. second holds the
     * pager view in mode 0 and the order listener in mode 1.
     */
    public final Object first;
    public final Object second;
    public final List list;

    public TicketsListFunction(LinearLayout linearLayout, TmxTicketsPagerView tmxTicketsPagerView, List list) {
        this.mode = 0;
        this.first = linearLayout;
        this.second = tmxTicketsPagerView;
        this.list = list;
    }

    public TicketsListFunction(TransferSellOrderButtonsModule transferSellOrderButtonsModule, List list, OrderButtonListener orderButtonListener) {
        this.mode = 1;
        this.first = transferSellOrderButtonsModule;
        this.list = list;
        this.second = orderButtonListener;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.mode) {
            case 0:
                return TmxTicketsPagerView.l((LinearLayout) this.first, (TmxTicketsPagerView) this.second, this.list, (List) obj);
            default:
                return TransferSellOrderButtonsModule.g((TransferSellOrderButtonsModule) this.first, this.list, (OrderButtonListener) this.second, (View) obj);
        }
    }
}
