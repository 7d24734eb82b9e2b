/*
 * Dispatches clicks to one of twenty static handlers on a stored TmxSingleTicketVariantView,
 * selected by a kind code given at construction. Each handler receives the stored view and the
 * clicked view; the listener holds no other state and returns nothing.
 */
package app.tickets;

import android.view.View;

import com.dranotix.tickets.event_tickets.TmxSingleTicketVariantView;

public final class SingleTicketVariantButtonListener implements View.OnClickListener {
    /**
     * Fixed per instance, so one listener object always calls the same handler; kinds outside 0 to
     * 18 all share the default.
     */
    public final int kind;
    /**
     * The view the handlers act on, passed as their first argument and kept separate from the
     * clicked view the framework supplies.
     */
    public final TmxSingleTicketVariantView view;

    /**
     * n is not checked, so an unexpected value is not rejected and simply selects the default
     * handler h.
     */
    public SingleTicketVariantButtonListener(TmxSingleTicketVariantView tmxSingleTicketVariantView, int n) {
        this.kind = n;
        this.view = tmxSingleTicketVariantView;
    }

    @Override
    public final void onClick(View object) {
        // For example, kind 5 calls i, kind 17 calls S, and kind 25 calls h.
        switch (this.kind) {
            // Reached for kinds 19 and above and for negative kinds.
            default: {
                TmxSingleTicketVariantView.h((TmxSingleTicketVariantView)this.view, (View)object);
                return;
            }
            // Cases are listed from high to low, but the switch matches by value, so their order
            // has no effect.
            case 18: {
                TmxSingleTicketVariantView.H((TmxSingleTicketVariantView)this.view, (View)object);
                return;
            }
            case 17: {
                TmxSingleTicketVariantView.S((TmxSingleTicketVariantView)this.view, (View)object);
                return;
            }
            case 16: {
                TmxSingleTicketVariantView.b0((TmxSingleTicketVariantView)this.view, (View)object);
                return;
            }
            case 15: {
                TmxSingleTicketVariantView.d0((TmxSingleTicketVariantView)this.view, (View)object);
                return;
            }
            case 14: {
                TmxSingleTicketVariantView.g((TmxSingleTicketVariantView)this.view, (View)object);
                return;
            }
            case 13: {
                TmxSingleTicketVariantView.c((TmxSingleTicketVariantView)this.view, (View)object);
                return;
            }
            case 12: {
                TmxSingleTicketVariantView.I((TmxSingleTicketVariantView)this.view, (View)object);
                return;
            }
            case 11: {
                TmxSingleTicketVariantView.u((TmxSingleTicketVariantView)this.view, (View)object);
                return;
            }
            case 10: {
                TmxSingleTicketVariantView.j((TmxSingleTicketVariantView)this.view, (View)object);
                return;
            }
            case 9: {
                TmxSingleTicketVariantView.Q((TmxSingleTicketVariantView)this.view, (View)object);
                return;
            }
            case 8: {
                TmxSingleTicketVariantView.A((TmxSingleTicketVariantView)this.view, (View)object);
                return;
            }
            case 7: {
                TmxSingleTicketVariantView.V((TmxSingleTicketVariantView)this.view, (View)object);
                return;
            }
            case 6: {
                TmxSingleTicketVariantView.Z((TmxSingleTicketVariantView)this.view, (View)object);
                return;
            }
            case 5: {
                TmxSingleTicketVariantView.i((TmxSingleTicketVariantView)this.view, (View)object);
                return;
            }
            case 4: {
                TmxSingleTicketVariantView.r((TmxSingleTicketVariantView)this.view, (View)object);
                return;
            }
            case 3: {
                TmxSingleTicketVariantView.w((TmxSingleTicketVariantView)this.view, (View)object);
                return;
            }
            case 2: {
                TmxSingleTicketVariantView.g0((TmxSingleTicketVariantView)this.view, (View)object);
                return;
            }
            case 1: {
                TmxSingleTicketVariantView.y((TmxSingleTicketVariantView)this.view, (View)object);
                return;
            }
            // Kind 0 has no body here, so it leaves the switch and runs c0 below; every other
            // branch returns, so any code added after the switch would run for kind 0 only.
            case 0: 
        }
        TmxSingleTicketVariantView.c0((TmxSingleTicketVariantView)this.view, (View)object);
    }
}
