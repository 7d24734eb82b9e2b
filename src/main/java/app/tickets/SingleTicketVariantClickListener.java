/*
 * Routes clicks to one of thirty static handlers on a stored TmxSingleTicketVariantView, chosen by
 * the kind code passed at construction. Each call gets the stored view first and the clicked view
 * second. It follows the same scheme as the button listener for this view, but its kinds map to a
 * separate set of handlers, so the same number picks a different method in each class.
 */
package app.tickets;

import android.view.View;

import com.dranotix.tickets.event_tickets.TmxSingleTicketVariantView;

public final class SingleTicketVariantClickListener implements View.OnClickListener {
    /**
     * Kinds 0 to 28 each have their own handler; anything else, including 29 or a negative value,
     * falls to m.
     */
    public final int kind;
    /**
     * The view the handlers act on, passed as their first argument.
     */
    public final TmxSingleTicketVariantView view;

    /**
     * n is not validated, so a wrong kind silently calls m instead of failing.
     */
    public SingleTicketVariantClickListener(TmxSingleTicketVariantView tmxSingleTicketVariantView, int n) {
        this.kind = n;
        this.view = tmxSingleTicketVariantView;
    }

    @Override
    public final void onClick(View object) {
        // For example, kind 22 calls d, kind 7 calls a0, and kind 30 calls m.
        switch (this.kind) {
            default: {
                TmxSingleTicketVariantView.m((TmxSingleTicketVariantView)this.view, (View)object);
                return;
            }
            // Duplicate case labels do not compile, so a new kind needs an unused number; its
            // position in this list does not matter.
            case 28: {
                TmxSingleTicketVariantView.b((TmxSingleTicketVariantView)this.view, (View)object);
                return;
            }
            case 27: {
                TmxSingleTicketVariantView.F((TmxSingleTicketVariantView)this.view, (View)object);
                return;
            }
            case 26: {
                TmxSingleTicketVariantView.f0((TmxSingleTicketVariantView)this.view, (View)object);
                return;
            }
            case 25: {
                TmxSingleTicketVariantView.J((TmxSingleTicketVariantView)this.view, (View)object);
                return;
            }
            case 24: {
                TmxSingleTicketVariantView.s((TmxSingleTicketVariantView)this.view, (View)object);
                return;
            }
            case 23: {
                TmxSingleTicketVariantView.M((TmxSingleTicketVariantView)this.view, (View)object);
                return;
            }
            case 22: {
                TmxSingleTicketVariantView.d((TmxSingleTicketVariantView)this.view, (View)object);
                return;
            }
            case 21: {
                TmxSingleTicketVariantView.C((TmxSingleTicketVariantView)this.view, (View)object);
                return;
            }
            case 20: {
                TmxSingleTicketVariantView.E((TmxSingleTicketVariantView)this.view, (View)object);
                return;
            }
            case 19: {
                TmxSingleTicketVariantView.G((TmxSingleTicketVariantView)this.view, (View)object);
                return;
            }
            case 18: {
                TmxSingleTicketVariantView.e((TmxSingleTicketVariantView)this.view, (View)object);
                return;
            }
            case 17: {
                TmxSingleTicketVariantView.L((TmxSingleTicketVariantView)this.view, (View)object);
                return;
            }
            case 16: {
                TmxSingleTicketVariantView.D((TmxSingleTicketVariantView)this.view, (View)object);
                return;
            }
            case 15: {
                TmxSingleTicketVariantView.t((TmxSingleTicketVariantView)this.view, (View)object);
                return;
            }
            case 14: {
                TmxSingleTicketVariantView.Y((TmxSingleTicketVariantView)this.view, (View)object);
                return;
            }
            case 13: {
                TmxSingleTicketVariantView.N((TmxSingleTicketVariantView)this.view, (View)object);
                return;
            }
            case 12: {
                TmxSingleTicketVariantView.X((TmxSingleTicketVariantView)this.view, (View)object);
                return;
            }
            case 11: {
                TmxSingleTicketVariantView.R((TmxSingleTicketVariantView)this.view, (View)object);
                return;
            }
            case 10: {
                TmxSingleTicketVariantView.K((TmxSingleTicketVariantView)this.view, (View)object);
                return;
            }
            case 9: {
                TmxSingleTicketVariantView.T((TmxSingleTicketVariantView)this.view, (View)object);
                return;
            }
            case 8: {
                TmxSingleTicketVariantView.B((TmxSingleTicketVariantView)this.view, (View)object);
                return;
            }
            case 7: {
                TmxSingleTicketVariantView.a0((TmxSingleTicketVariantView)this.view, (View)object);
                return;
            }
            case 6: {
                TmxSingleTicketVariantView.l((TmxSingleTicketVariantView)this.view, (View)object);
                return;
            }
            case 5: {
                TmxSingleTicketVariantView.P((TmxSingleTicketVariantView)this.view, (View)object);
                return;
            }
            case 4: {
                TmxSingleTicketVariantView.W((TmxSingleTicketVariantView)this.view, (View)object);
                return;
            }
            case 3: {
                TmxSingleTicketVariantView.k((TmxSingleTicketVariantView)this.view, (View)object);
                return;
            }
            case 2: {
                TmxSingleTicketVariantView.U((TmxSingleTicketVariantView)this.view, (View)object);
                return;
            }
            case 1: {
                TmxSingleTicketVariantView.x((TmxSingleTicketVariantView)this.view, (View)object);
                return;
            }
            // Kind 0 has no body, so it exits the switch and runs q below; because every other
            // branch returns, code placed after the switch would run for kind 0 only.
            case 0: 
        }
        TmxSingleTicketVariantView.q((TmxSingleTicketVariantView)this.view, (View)object);
    }
}
