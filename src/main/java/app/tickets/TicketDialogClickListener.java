/*
 * Routes dialog button clicks to static handlers in several ticket, login, transfer and utility
 * classes, picked by the kind fixed at construction. The listener keeps no view or state besides
 * kind, so each handler receives only the dialog and the clicked button index that onClick is
 * given. Because it holds nothing else, a single instance per kind behaves the same for any dialog
 * it is set on.
 */
package app.tickets;

import android.content.DialogInterface;

import com.dranotix.tickets.common.NetworkExtKt;
import com.dranotix.tickets.common.TmxSpecificSeatSelectionView;
import com.dranotix.tickets.event_tickets.TmxSingleTicketView;
import com.dranotix.tickets.event_tickets.TmxTicketBarcodeView;
import com.dranotix.tickets.eventlist.TmxEventListView;
import com.dranotix.tickets.login.SessionExpiredAlert;
import com.dranotix.tickets.transfer.TmxSendToView;
import com.dranotix.tickets.util.DialogUtils;
import com.dranotix.tickets.util.ScreenshotObserver;

import io.branch.referral.validators.IntegrationValidatorDialogRowItem;

public final class TicketDialogClickListener implements DialogInterface.OnClickListener {
    public final int kind;

    public TicketDialogClickListener(int i) {
        this.kind = i;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        // Kinds 0 to 8 each pass both arguments to one handler. Any other value only reads the
        // static int IntegrationValidatorDialogRowItem.d and returns without acting on the dialog.
        switch (this.kind) {
            case 0:
                TmxSingleTicketView.q(dialogInterface, i);
                break;
            case 1:
                TmxTicketBarcodeView.d(dialogInterface, i);
                break;
            case 2:
                TmxSendToView.i(dialogInterface, i);
                break;
            case 3:
                TmxEventListView.m(dialogInterface, i);
                break;
            case 4:
                SessionExpiredAlert.b(dialogInterface, i);
                break;
            case 5:
                DialogUtils.c(dialogInterface, i);
                break;
            case 6:
                ScreenshotObserver.c(dialogInterface, i);
                break;
            case 7:
                NetworkExtKt.a(dialogInterface, i);
                break;
            case 8:
                TmxSpecificSeatSelectionView.f(dialogInterface, i);
                break;
            default:
                int i2 = IntegrationValidatorDialogRowItem.d;
                break;
        }
    }
}
