/*
 * Stateless click listener that passes the clicked view straight to TmxSendTicketsView.h.
 */
package app.transfer.listeners;

import android.view.View;

import com.dranotix.tickets.transfer.TmxSendTicketsView;

public final class SendTicketsClickListener implements View.OnClickListener {

    @Override
    public final void onClick(View view) {
        TmxSendTicketsView.h(view);
    }
}
