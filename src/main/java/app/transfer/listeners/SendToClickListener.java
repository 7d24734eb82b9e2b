/*
 * Click listener that forwards the captured TmxSendToView and the clicked view to TmxSendToView.k
 * for mode 0 and to TmxSendToView.o for any other mode.
 */
package app.transfer.listeners;

import android.view.View;

import com.dranotix.tickets.transfer.TmxSendToView;

public final class SendToClickListener implements View.OnClickListener {

    public final int mode;
    public final TmxSendToView view;

    public SendToClickListener(int i, TmxSendToView tmxSendToView) {
        this.mode = i;
        this.view = tmxSendToView;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (mode) {
            case 0:
                TmxSendToView.k(this.view, view);
                return;
            default:
                TmxSendToView.o(this.view, view);
                return;
        }
    }
}
