/*
 * Dialog button listener that forwards its owner, the dialog and the button index to a static
 * handler chosen by mode. Modes 0, 1 and 2 go to TmxSendToView.d, l and b; every other mode goes
 * to TmxSpecificSeatSelectionView.e.
 */
package app.transfer.listeners;

import android.content.DialogInterface;

import androidx.fragment.app.Fragment;

import com.dranotix.tickets.common.TmxSpecificSeatSelectionView;
import com.dranotix.tickets.transfer.TmxSendToView;

public final class SendToDialogClickListener implements DialogInterface.OnClickListener {

    public final int mode;
    /**
     * Held as a plain Fragment, so the caller must pass a TmxSendToView for modes 0 to 2 and a
     * TmxSpecificSeatSelectionView otherwise, or the cast in onClick throws.
     */
    public final Fragment owner;

    public SendToDialogClickListener(Fragment fragment, int i) {
        this.mode = i;
        this.owner = fragment;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (mode) {
            case 0:
                TmxSendToView.d((TmxSendToView) owner, dialogInterface, i);
                return;
            case 1:
                TmxSendToView.l((TmxSendToView) owner, dialogInterface, i);
                return;
            case 2:
                TmxSendToView.b((TmxSendToView) owner, dialogInterface, i);
                return;
            default:
                TmxSpecificSeatSelectionView.e((TmxSpecificSeatSelectionView) owner, dialogInterface, i);
                return;
        }
    }
}
