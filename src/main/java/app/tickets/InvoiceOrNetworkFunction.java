/*
 * One-argument function with two shapes, chosen by which constructor runs. The launcher-and-module
 * constructor sets mode 0, and invoke then expects a View and forwards to InvoiceModule.a. The
 * four-string constructor sets mode 1, and invoke then expects a ModuleDefinition and forwards to
 * CoreNetworkModuleKt.b. eventId is passed first in both cases.
 */
package app.tickets;

import android.view.View;

import com.dranotix.tickets.event_tickets.InvoiceModule;
import com.dranotix.tickets.event_tickets.ModuleBase;
import com.dranotix.tickets.eventlist.EventSource;
import com.dranotix.tickets.newarchitecture.core.network.CoreNetworkModuleKt;

import kotlin.jvm.functions.Function1;

import modules.ModuleDefinition;
import result.ResultLauncher;

public final class InvoiceOrNetworkFunction implements Function1 {
    public final int mode;
    /**
     * The extras are typed as Object because mode 0 stores a launcher, a module and an event
     * source here, while mode 1 stores three strings. invoke casts them back according to the
     * mode.
     */
    public final Object extra1;
    public final Object extra2;
    public final Object extra3;
    public final String eventId;

    public InvoiceOrNetworkFunction(String str, String str2, String str3, String str4) {
        this.mode = 1;
        this.eventId = str;
        this.extra1 = str2;
        this.extra2 = str3;
        this.extra3 = str4;
    }

    public InvoiceOrNetworkFunction(ResultLauncher launcher, ModuleBase moduleBase, String str, EventSource eventSource) {
        this.mode = 0;
        this.extra1 = launcher;
        this.extra2 = moduleBase;
        this.eventId = str;
        this.extra3 = eventSource;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.mode) {
            case 0:
                EventSource eventSource = (EventSource) this.extra3;
                View view = (View) obj;
                return InvoiceModule.a((ResultLauncher) this.extra1, (ModuleBase) this.extra2, this.eventId, eventSource, view);
            default:
                String str = (String) this.extra3;
                ModuleDefinition definition = (ModuleDefinition) obj;
                return CoreNetworkModuleKt.b(this.eventId, (String) this.extra1, (String) this.extra2, str, definition);
        }
    }
}
