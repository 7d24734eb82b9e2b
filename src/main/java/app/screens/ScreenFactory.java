/*
 * Maps a fixed index to one of fifteen branches in invoke. Indices 0 to 13 each have a case, and
 * every other index, negatives included, falls to the default. Some branches return shared values,
 * some build new objects on every call, and indices 5 and 6 always throw a_2.
 */
package app.screens;

import android.os.Handler;
import android.os.Looper;

import c20.f_2;

import com.dranotix.authenticationsdk.internal.federated.presentation.FederatedScreenKt;
import com.dranotix.authenticationsdk.internal.modernaccounts.presentation.ModernAccountsLoginScreen;
import com.dranotix.authenticationsdk.internal.sportxr.presentation.LegacyModernAccountsScreenKt;
import com.dranotix.authenticationsdk.internal.sportxr.presentation.SportXRLoginScreen;
import com.dranotix.tickets.newarchitecture.assign.features.sender.ui.common.TicketNonSelectableKt;
import com.dranotix.tickets.newarchitecture.assign.features.sender.ui.step3.CancelTransferDialogKt;

import kotlin.jvm.functions.Function0;

import okhttp3.OkHttpClient;

import t1.v_2;

import u10.e0_2;
import u10.n0_2;

import uc.c_2;

import w10.r_2;

import w40.a_2;

import app.map.h_2;

import xc.b_2;

import z10.o;

// Supplies the value selected by the index given at construction.
public final class ScreenFactory implements Function0 {
    /**
     * Fixed at construction; invoke reads it on every call.
     */
    public final int index;

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        try {
            switch (this.index) {
                case 0:
                    return FederatedScreenKt.i();
                case 1:
                    return TicketNonSelectableKt.b();
                case 2:
                    return c_2.a;
                case 3:
                    return ModernAccountsLoginScreen.i();
                case 4:
                    return ModernAccountsLoginScreen.l();
                case 5:
                    // Both 5 and 6 throw; the exception passes through the catch below and leaves
                    // invoke as the same object.
                    throw new a_2();
                case 6:
                    throw new a_2();
                case 7:
                    // Each call builds a new OkHttpClient, so repeated invocations do not share
                    // one client.
                    return new b_2(new OkHttpClient());
                case 8:
                    {
                        v_2 holder = h_2.h;
                        return wm.c_2.a();
                    }
                case 9:
                    return CancelTransferDialogKt.a();
                case 10:
                    // A new Handler bound to the main thread's looper is created per call.
                    return new Handler(Looper.getMainLooper());
                case 11:
                    return r_2.a(0, 7, null);
                case 12:
                    {
                        f_2 dispatcher = n0_2.a;
                        return e0_2.c(o.a);
                    }
                case 13:
                    return LegacyModernAccountsScreenKt.c();
                default:
                    return SportXRLoginScreen.k();
            }
        } catch (Throwable thrown) {
            // Because rethrow's cast is unchecked, a checked exception escapes invoke even though
            // Function0 declares none; for example, index 5 ends here with the same a_2 object.
            throw rethrow(thrown);
        }
    }

    // Rethrows any throwable without wrapping it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    public ScreenFactory(int i) {
        this.index = i;
    }
}
