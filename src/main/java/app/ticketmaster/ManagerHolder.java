/*
 * Composition local for the manager; reading it where no value was provided calls
 * NoManagerProvider and throws.
 */
package app.ticketmaster;

import androidx.compose.runtime.CompositionLocalKt;
import androidx.compose.runtime.ProvidableCompositionLocal;

public abstract class ManagerHolder {
    public static final ProvidableCompositionLocal<TicketmasterManager> managerProvider = CompositionLocalKt.staticCompositionLocalOf(NoManagerProvider.INSTANCE);
}
