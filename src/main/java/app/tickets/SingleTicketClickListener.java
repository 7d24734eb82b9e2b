/*
 * Forwards a click on a ticket view to TmxSingleTicketView: kind 0 falls through to p, and every
 * other kind, such as 1, goes to n. Both receive the stored ticket view and the clicked view.
 */
package app.tickets;

import android.view.View;

import com.dranotix.tickets.event_tickets.TmxSingleTicketView;

public final class SingleTicketClickListener implements View.OnClickListener {
    public final int kind;
    public final TmxSingleTicketView view;

    public SingleTicketClickListener(TmxSingleTicketView tmxSingleTicketView, int n) {
        this.kind = n;
        this.view = tmxSingleTicketView;
    }

    @Override
    public final void onClick(View view) {
        int n = this.kind;
        TmxSingleTicketView tmxSingleTicketView = this.view;
        switch (n) {
            default: {
                TmxSingleTicketView.n((TmxSingleTicketView)tmxSingleTicketView, (View)view);
                return;
            }
            case 0: 
        }
        TmxSingleTicketView.p((TmxSingleTicketView)tmxSingleTicketView, (View)view);
    }
}
