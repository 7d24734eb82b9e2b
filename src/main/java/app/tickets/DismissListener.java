/*
 * Forwards a dialog dismissal to one of four static handlers, choosing it by the kind code and
 * casting the single stored object to the type that handler expects. Kind 0 goes to
 * TmxSingleTicketVariantView, 1 to TmxEventListView, 2 to DialogUtils with a Function1, and any
 * other value to ScreenshotObserver.
 */
package app.tickets;

import android.content.DialogInterface;

import com.dranotix.tickets.event_tickets.TmxSingleTicketVariantView;
import com.dranotix.tickets.eventlist.TmxEventListView;
import com.dranotix.tickets.util.DialogUtils;
import com.dranotix.tickets.util.ScreenshotObserver;

import kotlin.jvm.functions.Function1;

public final class DismissListener implements DialogInterface.OnDismissListener {
    public final int kind;
    public final Object value;

    /**
     * The object must match the kind because onDismiss casts it without checking, so a mismatch
     * throws ClassCastException at dismissal, not here.
     */
    public DismissListener(Object object, int n) {
        this.kind = n;
        this.value = object;
    }

    @Override
    public final void onDismiss(DialogInterface object) {
        switch (this.kind) {
            default: {
                ScreenshotObserver.a((ScreenshotObserver)((ScreenshotObserver)this.value), (DialogInterface)object);
                return;
            }
            case 2: {
                DialogUtils.b((Function1)((Function1)this.value), (DialogInterface)object);
                return;
            }
            case 1: {
                TmxEventListView.n((TmxEventListView)((TmxEventListView)this.value), (DialogInterface)object);
                return;
            }
            case 0: 
        }
        TmxSingleTicketVariantView.O((TmxSingleTicketVariantView)((TmxSingleTicketVariantView)this.value), (DialogInterface)object);
    }
}
