/*
 * Click listener that forwards the captured TmxTransferDialogView and the clicked view to one of
 * seven static handlers on that class, chosen by mode.
 */
package app.transfer.listeners;

import android.view.View;

import com.dranotix.tickets.transfer.TmxTransferDialogView;

public final class TransferDialogClickListener implements View.OnClickListener {

    public final int mode;
    public final TmxTransferDialogView view;

    public TransferDialogClickListener(TmxTransferDialogView tmxTransferDialogView, int i) {
        this.mode = i;
        this.view = tmxTransferDialogView;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Mode 0 goes to k, 1 to c, 2 to p, 3 to q, 4 to m and 5 to g. Mode 6 and every other
        // value, including negatives, go to s.
        switch (mode) {
            case 0:
                TmxTransferDialogView.k(this.view, view);
                return;
            case 1:
                TmxTransferDialogView.c(this.view, view);
                return;
            case 2:
                TmxTransferDialogView.p(this.view, view);
                return;
            case 3:
                TmxTransferDialogView.q(this.view, view);
                return;
            case 4:
                TmxTransferDialogView.m(this.view, view);
                return;
            case 5:
                TmxTransferDialogView.g(this.view, view);
                return;
            default:
                TmxTransferDialogView.s(this.view, view);
                return;
        }
    }
}
