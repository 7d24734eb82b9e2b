/*
 * Routes a view click to one of three static handlers on TmxSingleTicketVariantView, chosen by the
 * kind code fixed at construction, and passes each the clicked view and the stored Function0.
 */
package app.tickets;

import android.view.View;

import com.dranotix.tickets.event_tickets.TmxSingleTicketVariantView;

import kotlin.jvm.functions.Function0;

public final class ClickActionListener implements View.OnClickListener {
    public final Function0 function;
    public final int kind;

    public ClickActionListener(Function0 function0, int n) {
        this.kind = n;
        this.function = function0;
    }

    @Override
    public final void onClick(View view) {
        // Kind 0 falls out of the switch to the a handler below, kind 1 goes to f, and any other
        // value, such as 2 or -1, goes to h0.
        switch (this.kind) {
            default: {
                TmxSingleTicketVariantView.h0((View)view, (Function0)this.function);
                return;
            }
            case 1: {
                TmxSingleTicketVariantView.f((View)view, (Function0)this.function);
                return;
            }
            case 0: 
        }
        TmxSingleTicketVariantView.a((View)view, (Function0)this.function);
    }
}
