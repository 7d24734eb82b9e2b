/*
 * Click listener holding a TmxSendTicketsView, its send-tickets binding and a ConstraintLayout. It
 * passes all three plus the clicked view to TmxSendTicketsView.c when mode is 0, or to
 * TmxSendTicketsView.i otherwise.
 */
package app.transfer.listeners;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.dranotix.tickets.databinding.TicketsFragmentSendTicketsBinding;
import com.dranotix.tickets.transfer.TmxSendTicketsView;

public final class SendTicketsLayoutClickListener implements View.OnClickListener {

    public final TicketsFragmentSendTicketsBinding binding;
    public final ConstraintLayout layout;
    public final int mode;
    public final TmxSendTicketsView view;

    public SendTicketsLayoutClickListener(TmxSendTicketsView view, TicketsFragmentSendTicketsBinding binding, ConstraintLayout constraintLayout, int i) {
        this.mode = i;
        this.view = view;
        this.binding = binding;
        this.layout = constraintLayout;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0 -> TmxSendTicketsView.c(this.view, this.binding, this.layout, view);
            default -> TmxSendTicketsView.i(this.view, this.binding, this.layout, view);
        }
    }
}
