/*
 * Shared default factory for the manager composition local; its invoke always throws
 * IllegalStateException, so a missing provider fails at the read rather than returning null.
 */
package app.ticketmaster;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class NoManagerProvider extends Lambda implements Function0 {
    public static final NoManagerProvider INSTANCE = new NoManagerProvider();

    public NoManagerProvider() {
        super(0);
    }

    @Override // kotlin.jvm.functions.Function0
    public final TicketmasterManager invoke() {
        throw new IllegalStateException("No TicketmasterManager provided");
    }
}
