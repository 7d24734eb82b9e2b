/*
 * Deferred factory that, on each invoke, calls the static creation method chosen by mode, passing
 * the stored context. Modes 0 to 5 pick, in order, the ticket details adapter, the transfer dialog
 * model's c, its a, the tickets prefetcher, the token manager and the user info manager.
 */
package app.tickets.init;

import android.content.Context;

import com.dranotix.tickets.event_tickets.details.TmxTicketDetailsAdapter;
import com.dranotix.tickets.eventlist.TmxTicketsPrefetcher;
import com.dranotix.tickets.login.TokenManager;
import com.dranotix.tickets.login.UserInfoManager;
import com.dranotix.tickets.network.TmxNetworkRequestQueue;
import com.dranotix.tickets.transfer.TmxTransferDialogModel;

import kotlin.jvm.functions.Function0;

public final class ProviderFactory implements Function0 {
    public final Context context;
    public final int mode;

    public ProviderFactory(Context context, int mode) {
        this.mode = mode;
        this.context = context;
    }

    @Override
    public final Object invoke() {
        int i = this.mode;
        Context context = this.context;
        switch (i) {
            case 0:
                return TmxTicketDetailsAdapter.a(context);
            case 1:
                return TmxTransferDialogModel.c(context);
            case 2:
                return TmxTransferDialogModel.a(context);
            case 3:
                return TmxTicketsPrefetcher.d(context);
            case 4:
                return TokenManager.a(context);
            case 5:
                return UserInfoManager.a(context);
            // Any mode outside 0 to 5, including negative values, falls through to the network
            // request queue factory.
            default:
                return TmxNetworkRequestQueue.a(context);
        }
    }
}
