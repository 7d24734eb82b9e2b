/*
 * Runnable that hands the captured send-tickets binding to TmxSendTicketsView.f when mode is 0 and
 * to TmxSendTicketsView.e otherwise. It keeps no other state, so the same binding is passed on
 * every run.
 */
package app.transfer.listeners;

import com.dranotix.tickets.databinding.TicketsFragmentSendTicketsBinding;
import com.dranotix.tickets.transfer.TmxSendTicketsView;

public final class SendTicketsRunnable implements Runnable {

    public final int mode;
    public final TicketsFragmentSendTicketsBinding binding;

    public SendTicketsRunnable(TicketsFragmentSendTicketsBinding binding, int mode) {
        this.mode = mode;
        this.binding = binding;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0: {
                TmxSendTicketsView.f(binding);
                break;
            }
            default: {
                TmxSendTicketsView.e(binding);
                break;
            }
        }
    }
}
