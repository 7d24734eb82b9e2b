/*
 * No-argument function pairing a SeatGeekModule with a label fixed at construction. Mode 0 returns
 * b(module, label) and any other mode returns d(module, label), and the same label is reused on
 * every call.
 */
package app.tickets;

import com.dranotix.tickets.event_tickets.SeatGeekModule;

import kotlin.jvm.functions.Function0;

public final class SeatGeekSupplier implements Function0 {
    public final int mode;
    public final SeatGeekModule module;
    public final String label;

    public SeatGeekSupplier(SeatGeekModule seatGeekModule, String str, int i) {
        this.mode = i;
        this.module = seatGeekModule;
        this.label = str;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                return SeatGeekModule.b(this.module, this.label);
            default:
                return SeatGeekModule.d(this.module, this.label);
        }
    }
}
