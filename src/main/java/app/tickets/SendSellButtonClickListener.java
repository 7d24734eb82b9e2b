/*
 * Click listener that hands the pager presenter and the clicked view to a ModuleSendSellButtons
 * static helper. The mode chooses the helper: 0 goes to c, 1 to b, 2 to a, and any other value to
 * d. Both the presenter and the mode are fixed at construction.
 */
package app.tickets;

import android.view.View;

import com.dranotix.tickets.event_tickets.ModuleSendSellButtons;
import com.dranotix.tickets.event_tickets.TmxTicketsPagerContract;

public final class SendSellButtonClickListener implements View.OnClickListener {
    public final int mode;
    public final TmxTicketsPagerContract.Presenter presenter;

    public SendSellButtonClickListener(TmxTicketsPagerContract.Presenter presenter, int i) {
        this.mode = i;
        this.presenter = presenter;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                ModuleSendSellButtons.c(this.presenter, view);
                return;
            case 1:
                ModuleSendSellButtons.b(this.presenter, view);
                return;
            case 2:
                ModuleSendSellButtons.a(this.presenter, view);
                return;
            default:
                ModuleSendSellButtons.d(this.presenter, view);
                return;
        }
    }
}
