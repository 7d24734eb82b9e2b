/*
 * Runnable that applies a captured boolean to one of two targets. Mode 0 passes it with a
 * TmxTicketsPagerView to static h. Any other mode writes it into the engine behind a
 * SessionPlayerWrapper.
 */
package app.tickets;

import com.dranotix.tickets.event_tickets.TmxTicketsPagerView;

import playerimpl.BooleanChangeEvent;
import playerimpl.PlaybackEngine;
import playersession.SessionPlayerWrapper;

public final class TicketsPagerRunnable implements Runnable {
    public final int mode;
    public final Object target;
    public final boolean flag;

    public TicketsPagerRunnable(Object obj, boolean z, int i) {
        this.mode = i;
        this.target = obj;
        this.flag = z;
    }

    @Override
    public final void run() {
        boolean z = this.flag;
        Object obj = this.target;
        switch (this.mode) {
            case 0:
                TmxTicketsPagerView.h((TmxTicketsPagerView) obj, z);
                return;
            default:
                SessionPlayerWrapper wrapper = (SessionPlayerWrapper) obj;
                PlaybackEngine engine = wrapper.playerHolder.engine;
                // Event 23 is sent only when the value actually changes. For example, true over
                // false fires once, and true over true fires nothing.
                if (engine.toggleState != z) {
                    engine.toggleState = z;
                    engine.listeners.sendEvent(23, new BooleanChangeEvent(z, 1));
                    return;
                }
                return;
        }
    }
}
