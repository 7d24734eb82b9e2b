/*
 * Click listener carrying an index and a target of one of two types. Mode 0 forwards a
 * TmxTicketBarcodeView and the index to static c. Any other mode treats the target as a player
 * SelectionOptionsAdapter and picks option values by index.
 */
package app.tickets;

import android.view.View;

import androidx.media3.ui.PlayerControlView;

import com.dranotix.tickets.event_tickets.TmxTicketBarcodeView;

import playercontrols.SelectionOptionsAdapter;

public final class TicketBarcodeOrPlayerClickListener implements View.OnClickListener {
    public final int mode;
    public final Object target;
    public final int index;

    public TicketBarcodeOrPlayerClickListener(Object obj, int i, int i2) {
        this.mode = i2;
        this.target = obj;
        this.index = i;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                TmxTicketBarcodeView.c((TmxTicketBarcodeView) this.target, this.index, view);
                return;
            default:
                SelectionOptionsAdapter adapter = (SelectionOptionsAdapter) this.target;
                int i = this.index;
                int i2 = adapter.selectedIndex;
                PlayerControlView playerControlView = adapter.controlView;
                // Re-choosing the current option skips the update. For example, selectedIndex 2
                // with index 2 applies nothing, yet n is dismissed in either case.
                if (i != i2) {
                    PlayerControlView.b(playerControlView, adapter.optionValues[i]);
                }
                playerControlView.n.dismiss();
                return;
        }
    }
}
