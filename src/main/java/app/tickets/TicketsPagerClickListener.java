/*
 * Click listener that forwards a TmxTicketsPagerView and the clicked view to one of twelve static
 * handlers picked by mode. Modes 0 through 10 have fixed targets, and every other value goes to J.
 * The onClick parameter named view hides the field, so the field is read as this.view.
 */
package app.tickets;

import android.view.View;

import com.dranotix.tickets.event_tickets.TmxTicketsPagerView;

public final class TicketsPagerClickListener implements View.OnClickListener {
    public final int mode;
    public final TmxTicketsPagerView view;

    public TicketsPagerClickListener(TmxTicketsPagerView view, int i) {
        this.mode = i;
        this.view = view;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                // Mode numbers do not follow handler names: 0 is C, 1 is i, 2 is M and 3 is j.
                // Check this table before reusing a mode value.
                TmxTicketsPagerView.C(this.view, view);
                return;
            case 1:
                TmxTicketsPagerView.i(this.view, view);
                return;
            case 2:
                TmxTicketsPagerView.M(this.view, view);
                return;
            case 3:
                TmxTicketsPagerView.j(this.view, view);
                return;
            case 4:
                TmxTicketsPagerView.p(this.view, view);
                return;
            case 5:
                TmxTicketsPagerView.T(this.view, view);
                return;
            case 6:
                TmxTicketsPagerView.v(this.view, view);
                return;
            case 7:
                TmxTicketsPagerView.y(this.view, view);
                return;
            case 8:
                TmxTicketsPagerView.t(this.view, view);
                return;
            case 9:
                TmxTicketsPagerView.V(this.view, view);
                return;
            case 10:
                TmxTicketsPagerView.d0(this.view, view);
                return;
            default:
                TmxTicketsPagerView.J(this.view, view);
                return;
        }
    }
}
