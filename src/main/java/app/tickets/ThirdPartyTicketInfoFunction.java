/*
 * A Function0 bound to one third-party ticket info view and a kind. Invoke passes that view to a
 * static method picked by kind and returns its result.
 */
package app.tickets;

import com.dranotix.tickets.event_tickets.TmxThirdPartyTicketInfoView;

import kotlin.jvm.functions.Function0;

public final class ThirdPartyTicketInfoFunction implements Function0 {
    public final int kind;
    public final TmxThirdPartyTicketInfoView view;

    public ThirdPartyTicketInfoFunction(TmxThirdPartyTicketInfoView tmxThirdPartyTicketInfoView, int i) {
        this.kind = i;
        this.view = tmxThirdPartyTicketInfoView;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Kind 0 calls j and 1 calls l; any other value calls k, so kinds 2 and 5 behave the same.
        switch (this.kind) {
            case 0:
                return TmxThirdPartyTicketInfoView.j(this.view);
            case 1:
                return TmxThirdPartyTicketInfoView.l(this.view);
            default:
                return TmxThirdPartyTicketInfoView.k(this.view);
        }
    }
}
