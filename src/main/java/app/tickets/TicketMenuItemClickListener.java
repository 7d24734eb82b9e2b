/*
 * A menu item click listener that passes the clicked item and its stored target to one of two
 * static handlers chosen by kind. It returns that handler's boolean, which Android reads as
 * whether the click was consumed.
 */
package app.tickets;

import android.view.MenuItem;

import com.dranotix.tickets.event_tickets.TmxTicketAccessPagerView;
import com.dranotix.tickets.event_tickets.details.TmxTicketDetailsView;

public final class TicketMenuItemClickListener implements MenuItem.OnMenuItemClickListener {
    public final int kind;
    public final Object target;

    public TicketMenuItemClickListener(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override // android.view.MenuItem.OnMenuItemClickListener
    public final boolean onMenuItemClick(MenuItem menuItem) {
        // Kind 0 casts the target to the pager view and every other kind casts it to the details
        // view, so a target of the wrong type throws ClassCastException on click.
        switch (this.kind) {
            case 0:
                return TmxTicketAccessPagerView.l((TmxTicketAccessPagerView) this.target, menuItem);
            default:
                return TmxTicketDetailsView.c((TmxTicketDetailsView) this.target, menuItem);
        }
    }
}
