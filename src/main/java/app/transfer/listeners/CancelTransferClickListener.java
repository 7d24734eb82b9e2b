/*
 * Click listener that forwards the captured CancelTransferView and the clicked view to
 * CancelTransferView.i when mode is 0 and to CancelTransferView.k for any other mode.
 */
package app.transfer.listeners;

import android.view.View;

import com.dranotix.tickets.transfer.CancelTransferView;

public final class CancelTransferClickListener implements View.OnClickListener {

    public final int mode;
    public final CancelTransferView view;

    public CancelTransferClickListener(CancelTransferView view, int mode) {
        this.mode = mode;
        this.view = view;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0 -> CancelTransferView.i(this.view, view);
            default -> CancelTransferView.k(this.view, view);
        }
    }
}
