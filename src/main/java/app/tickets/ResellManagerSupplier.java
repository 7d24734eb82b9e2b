/*
 * No-argument function over a ResellUSModuleManager. Mode 0 returns b(manager) and any other mode
 * returns a(manager), so the mode order runs opposite to the helper names.
 */
package app.tickets;

import com.dranotix.tickets.event_tickets.ResellUSModuleManager;

import kotlin.jvm.functions.Function0;

public final class ResellManagerSupplier implements Function0 {
    public final int mode;
    public final ResellUSModuleManager manager;

    public ResellManagerSupplier(ResellUSModuleManager resellUSModuleManager, int i) {
        this.mode = i;
        this.manager = resellUSModuleManager;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                return ResellUSModuleManager.b(this.manager);
            default:
                return ResellUSModuleManager.a(this.manager);
        }
    }
}
