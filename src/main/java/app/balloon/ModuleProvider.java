/*
 * Supplies one value per mode from a single no-argument function. Some modes return fixed
 * singleton instances. Some call factory methods on FederatedScreenKt, SecureEntryView and ticket
 * classes. Three build new objects on each call: a random UUID, a component registry assembled
 * from a list of services, and a disk cache. Modes 0 to 28 have their own branch; any other value
 * falls through to FederatedScreenKt.c.
 */
package app.balloon;

import com.dranotix.authenticationsdk.internal.federated.presentation.FederatedScreenKt;
import com.dranotix.presence.SecureEntryView;
import com.dranotix.tickets.event_tickets.SelectOrdersRepositoryImpl;
import com.dranotix.tickets.event_tickets.TmxTicketAccessPagerView;
import com.dranotix.tickets.event_tickets.TmxTicketsPagerView;
import com.dranotix.tickets.event_tickets.TransferSellOrdersWebView;
import com.dranotix.tickets.eventlist.EventsFragment;
import com.dranotix.tickets.newarchitecture.assign.common.ui.ProgressDialogKt;
import com.dranotix.tickets.newarchitecture.gameday.GameDayManager;
import com.dranotix.tickets.transfer.TmxTransferDialogView;

import java.util.Arrays;
import java.util.Iterator;
import java.util.ServiceConfigurationError;
import java.util.UUID;

import app.layout2.CompositionLocals;
import app.layout2.DefaultValue;
import app.layout2.FallbackValue;

import components.ComponentRegistry;
import components.ComponentService;

import composeruntime.ProvidableLocal;

import diskcache.DiskCacheBuilder;

import fetchers.FetcherService;

import filesystem.FileSystems;

import instances.CachedInstance;
import instances.DefaultInstances;
import instances.GlobalInstance;
import instances.SharedInstance;
import instances.StaticInstance;

import kotlin.jvm.functions.Function0;

import sequences.Sequences;

/** Function0 whose returned value is chosen by {@link #mode}. */
public final class ModuleProvider implements Function0 {
    /**
     * Fixed at construction and read on every invoke, so one instance always produces the same
     * kind of value.
     */
    public final int mode;

    public ModuleProvider(int mode) {
        this.mode = mode;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                // A new random UUID on each call, unlike the singleton modes.
                return UUID.randomUUID();
            case 1:
                return SelectOrdersRepositoryImpl.a();
            case 2:
                return TmxTicketAccessPagerView.q();
            case 3:
                return TmxTicketsPagerView.l0();
            case 4:
                return TransferSellOrdersWebView.k();
            case 5:
                return GameDayManager.a();
            case 6:
                {
                    Iterator iterator;
                    // Any Throwable raised while building the service list is rewrapped as
                    // ServiceConfigurationError with the same message and cause. That is the error
                    // type java.util.ServiceLoader uses for provider failures.
                    try {
                        iterator = Arrays.asList(new FetcherService[]{new FetcherService()}).iterator();
                    } catch (Throwable e) {
                        throw new ServiceConfigurationError(e.getMessage(), e);
                    }
                    // The iterator is drained into a list, so ComponentRegistry.fromList receives
                    // exactly one FetcherService here.
                    return ComponentRegistry.fromList(Sequences.toList(Sequences.asSequence(iterator)));
                }
            case 7:
                {
                    Iterator iterator;
                    try {
                        // An empty service array gives a registry built from an empty list; the
                        // same error wrapping applies.
                        iterator = Arrays.asList(new ComponentService[0]).iterator();
                    } catch (Throwable e) {
                        throw new ServiceConfigurationError(e.getMessage(), e);
                    }
                    return ComponentRegistry.fromList(Sequences.toList(Sequences.asSequence(iterator)));
                }
            case 8:
                return TmxTransferDialogView.n();
            case 9:
                return EventsFragment.c();
            case 10:
                // Modes 10 to 15 and 17 return shared constants, so every call yields the same
                // object.
                return SharedInstance.INSTANCE;
            case 11:
                return DefaultInstances.INSTANCE;
            case 12:
                return CachedInstance.INSTANCE;
            case 13:
                return StaticInstance.INSTANCE;
            case 14:
                return GlobalInstance.INSTANCE;
            case 15:
                return DefaultInstances.EMPTY;
            case 16:
                {
                    ProvidableLocal local = CompositionLocals.current;
                    return DefaultValue.INSTANCE;
                }
            case 17:
                return FallbackValue.INSTANCE;
            case 18:
                return ProgressDialogKt.b();
            case 19:
                {
                    // A new DiskCacheBuilder on each call, pointed at a named subfolder of
                    // FileSystems.TEMP_DIRECTORY, so every call builds over the same directory.
                    DiskCacheBuilder builder = new DiskCacheBuilder();
                    builder.directory = FileSystems.TEMP_DIRECTORY.resolve("coil3_disk_cache");
                    return builder.build();
                }
            case 20:
                return SecureEntryView.d();
            case 21:
                return SecureEntryView.b();
            case 22:
                return SecureEntryView.n();
            case 23:
                return SecureEntryView.k();
            case 24:
                return SecureEntryView.a();
            case 25:
                return FederatedScreenKt.d();
            case 26:
                return FederatedScreenKt.a();
            case 27:
                return FederatedScreenKt.b();
            case 28:
                return FederatedScreenKt.e();
            // Covers mode 29 and every value outside 0 to 28, negative ones included.
            default:
                return FederatedScreenKt.c();
        }
    }
}
