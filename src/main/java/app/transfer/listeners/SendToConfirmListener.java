/*
 * Dialog button listener that passes the captured TmxSendToView, an e0_2 value, the dialog and the
 * pressed button index to TmxSendToView.c or TmxSendToView.h. Mode is not an argument; it is set
 * by which constructor is used.
 */
package app.transfer.listeners;

import android.content.DialogInterface;

import com.dranotix.tickets.transfer.TmxSendToView;

import uy.e0_2;

public final class SendToConfirmListener implements DialogInterface.OnClickListener {

    public final int mode;
    public final TmxSendToView view;
    public final e0_2 target;

    /**
     * Putting the view first fixes mode to 1, so clicks are routed to h.
     */
    public SendToConfirmListener(TmxSendToView tmxSendToView, e0_2 objectRef) {
        this.mode = 1;
        this.view = tmxSendToView;
        this.target = objectRef;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (mode) {
            case 0:
                TmxSendToView.c(this.view, target, dialogInterface, i);
                return;
            default:
                TmxSendToView.h(this.view, target, dialogInterface, i);
                return;
        }
    }

    /**
     * Putting the e0_2 value first fixes mode to 0, so clicks are routed to c.
     */
    public SendToConfirmListener(e0_2 objectRef, TmxSendToView tmxSendToView) {
        this.mode = 0;
        this.target = objectRef;
        this.view = tmxSendToView;
    }
}
