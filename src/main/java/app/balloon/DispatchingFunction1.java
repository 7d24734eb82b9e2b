/*
 * Routes a one-argument callback to one of fifteen targets picked by mode, casting the two stored
 * objects and the argument to the types that target expects. Most branches forward to a static
 * helper on a ticket or auth class and return its result. Modes 9 and 12 instead perform a side
 * effect and return Unit. Mode and stored objects are fixed at construction, so callers must pair
 * each mode with matching objects, or invoke fails with ClassCastException.
 */
package app.balloon;

import android.view.View;

import androidx.compose.ui.platform.ComposeView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.skydoves.balloon.compose.BalloonComposeView;
import com.dranotix.authenticationsdk.TMXDeploymentEnvironment;
import com.dranotix.authenticationsdk.TMXDeploymentRegion;
import com.dranotix.authenticationsdk.internal.di.koin.AuthSdkKoinContext;
import com.dranotix.tickets.TransferSellOrderButtonsModule;
import com.dranotix.tickets.common.TmxSpecificSeatGroupAdapter;
import com.dranotix.tickets.event_tickets.DirectionsModule;
import com.dranotix.tickets.event_tickets.HostSeatUpgradesModule;
import com.dranotix.tickets.event_tickets.MicroflexTicketFetcher;
import com.dranotix.tickets.event_tickets.ModuleBase;
import com.dranotix.tickets.event_tickets.MoreTicketActionsModule;
import com.dranotix.tickets.event_tickets.SeatGeekModule;
import com.dranotix.tickets.event_tickets.SeatUpgradesModule;
import com.dranotix.tickets.event_tickets.SelectOrdersDialogView;
import com.dranotix.tickets.event_tickets.TmxEventTicketsResponseBody;
import com.dranotix.tickets.event_tickets.modules.next_home_game.NextHomeGameModule;
import com.dranotix.tickets.event_tickets.modules.next_home_game.model.NextHomeGame;
import com.dranotix.tickets.eventlist.EventsContainerFragment;
import com.dranotix.tickets.eventlist.TmxEventListModel;

import composeruntime.DisposableScope;

import handlerdispatch.HandlerDispatcher;

import java.util.List;

import jvminternal.Intrinsics;

import koinmodule.KoinModule;

import kotlin.jvm.functions.Function1;

import stdlib.Unit;

import sync.LockImpl;
import sync.LockWaiter;

import tasks.ResumeTask;

/** Function1 whose behaviour is chosen by {@link #mode}. */
public final class DispatchingFunction1 implements Function1 {
    /**
     * Modes 0 to 13 have their own cases; any other value, negative ones included, uses the
     * default.
     */
    public final int mode;
    /**
     * What first and second hold depends entirely on mode; for example, mode 7 expects a
     * SelectOrdersDialogView and a List.
     */
    public final Object first;
    public final Object second;

    /**
     * No checks are made here; a mismatch between mode and object types surfaces only when invoke
     * runs.
     */
    public DispatchingFunction1(int mode, Object first, Object second) {
        this.mode = mode;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke(Object value) {
        switch (this.mode) {
            case 0:
                // The scope must be non-null or checkNotNullParameter throws. A new
                // BalloonViewDisposable is built from first and second on every call.
                Intrinsics.checkNotNullParameter((DisposableScope) value, "$this$DisposableEffect");
                return new BalloonViewDisposable(0, (BalloonComposeView) this.first, (ComposeView) this.second);
            case 1:
                {
                    DirectionsModule module = (DirectionsModule) this.second;
                    View view = (View) value;
                    return DirectionsModule.a((ModuleBase) this.first, module, view);
                }
            case 2:
                {
                    HostSeatUpgradesModule module = (HostSeatUpgradesModule) this.second;
                    ModuleBase.ExtraData data = (ModuleBase.ExtraData) value;
                    return HostSeatUpgradesModule.b((ModuleBase) this.first, module, data);
                }
            case 3:
                {
                    TmxEventTicketsResponseBody body = (TmxEventTicketsResponseBody) value;
                    return MicroflexTicketFetcher.a((MicroflexTicketFetcher) this.first,
                            (TmxEventListModel.EventInfo) this.second, body);
                }
            case 4:
                {
                    Fragment fragment = (Fragment) this.second;
                    View view = (View) value;
                    return MoreTicketActionsModule.a((ModuleBase) this.first, fragment, view);
                }
            case 5:
                {
                    SeatGeekModule module = (SeatGeekModule) this.second;
                    View view = (View) value;
                    return SeatGeekModule.c((ModuleBase) this.first, module, view);
                }
            case 6:
                {
                    SeatUpgradesModule module = (SeatUpgradesModule) this.second;
                    View view = (View) value;
                    return SeatUpgradesModule.a((ModuleBase) this.first, module, view);
                }
            case 7:
                {
                    // Unboxing means a null index throws NullPointerException before the helper
                    // runs.
                    int index = (Integer) value;
                    return SelectOrdersDialogView.c((SelectOrdersDialogView) this.first, (List) this.second, index);
                }
            case 8:
                {
                    NextHomeGame game = (NextHomeGame) this.second;
                    View view = (View) value;
                    return NextHomeGameModule.a((NextHomeGameModule) this.first, game, view);
                }
            case 9:
                {
                    // The cause is not consulted. getClass on second throws if it is null, and
                    // only after that is the lock released with a null argument.
                    Throwable cause = (Throwable) value;
                    ((LockWaiter) this.second).getClass();
                    ((LockImpl) this.first).unlock(null);
                    return Unit.INSTANCE;
                }
            case 10:
                {
                    EventsContainerFragment fragment = (EventsContainerFragment) this.second;
                    Unit unit = (Unit) value;
                    return EventsContainerFragment.b((FragmentActivity) this.first, fragment, unit);
                }
            case 11:
                {
                    TMXDeploymentRegion region = (TMXDeploymentRegion) this.second;
                    KoinModule module = (KoinModule) value;
                    // Environment and region are fixed at construction; each call supplies only
                    // the KoinModule.
                    return AuthSdkKoinContext.d((TMXDeploymentEnvironment) this.first, region, module);
                }
            case 12:
                {
                    // The cause is ignored. The stored ResumeTask is removed from the dispatcher's
                    // handler, so a pending post of it does not run.
                    Throwable cause = (Throwable) value;
                    ((HandlerDispatcher) this.first).handler.removeCallbacks((ResumeTask) this.second);
                    return Unit.INSTANCE;
                }
            case 13:
                {
                    ModuleBase module = (ModuleBase) this.second;
                    String text = (String) value;
                    return TransferSellOrderButtonsModule.e((TransferSellOrderButtonsModule) this.first, module, text);
                }
            default:
                {
                    // Reached for any mode outside 0 to 13; second is cast to String and passed
                    // along with the ticket.
                    TmxEventTicketsResponseBody.EventTicket ticket = (TmxEventTicketsResponseBody.EventTicket) value;
                    return TmxSpecificSeatGroupAdapter.a((TmxSpecificSeatGroupAdapter) this.first, (String) this.second, ticket);
                }
        }
    }
}
