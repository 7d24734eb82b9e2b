/*
 * Supplies the top bar's action row: while the shared state is LOGGED_IN it shows one icon button,
 * and pressing it asks TicketsSDKSingleton to log out. The nested SignOutAction and
 * LoggedOutSetter carry the Context and the same MutableState down to the logout callback, which
 * sets LOGGED_OUT and so brings ticketsContent back to the login prompt.
 */
package app.ticketmaster;

import android.content.Context;

import androidx.compose.foundation.layout.RowScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.platform.TestTagKt;

import com.dranotix.tickets.ticketssdk.TicketsSDKSingleton;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.ui2.UiUtils;

import xm.k2_2;

/**
 * composable lambda class used in
 * "TicketsScreen.ticketsContent"
 */
public final class TopAppBarActions extends Lambda implements Function3 {
    final MutableState loggedInState;
    final Context context;

    @Override // kotlin.jvm.functions.Function3
    public Object invoke(Object obj, Object obj2, Object obj3) {
        invoke((RowScope) obj, (Composer) obj2, ((Number) obj3).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(RowScope MosaicTopAppBar, Composer composer, int i) {
        Intrinsics.checkNotNullParameter(MosaicTopAppBar, "$this$MosaicTopAppBar");
        // 81 is 64+16+1, so the test needs bit 4 set and bits 0 and 6 clear, and getSkipping must
        // be true, before the row is skipped.
        if ((i & 81) == 16 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else if (((LoginState) this.loggedInState.getValue()) == LoginState.LOGGED_IN) {
            // Only LOGGED_IN reaches this button; any other state leaves the row empty.
            UiUtils.IconButton(k2_2.m(), 0L, 0L, TestTagKt.testTag(Modifier.Companion, "[SBA] Tickets Sign Out"), new SignOutAction(this.context, this.loggedInState), composer, 0, 6);
        }
    }

    public TopAppBarActions(MutableState mutableState, Context context) {
        super(3);
        this.loggedInState = mutableState;
        this.context = context;
    }

    /**
     * function lambda class used in "UiUtils.IconButton"
     */
    public static final class SignOutAction extends Lambda implements Function0 {
        final Context context;
        final MutableState loggedInState;

        @Override // kotlin.jvm.functions.Function0
        public Object invoke() {
            signOut();
            return Unit.INSTANCE;
        }

        public final void signOut() {
            // signOut does not touch the state itself; the state changes only if logout runs the
            // LoggedOutSetter callback, and until then the button stays.
            TicketsSDKSingleton.INSTANCE.logout(this.context, new LoggedOutSetter(this.loggedInState));
        }

        public SignOutAction(Context context, MutableState mutableState) {
            super(0);
            this.context = context;
            this.loggedInState = mutableState;
        }

        /**
         * function lambda class used in "SignOutAction.signOut"
         */
        public static final class LoggedOutSetter extends Lambda implements Function0 {
            final MutableState loggedInState;

            @Override // kotlin.jvm.functions.Function0
            public Object invoke() {
                setLoggedOut();
                return Unit.INSTANCE;
            }

            public final void setLoggedOut() {
                // Once LOGGED_OUT is set, ticketsContent shows the login prompt and this button is
                // no longer emitted.
                this.loggedInState.setValue(LoginState.LOGGED_OUT);
            }

            public LoggedOutSetter(MutableState mutableState) {
                super(0);
                this.loggedInState = mutableState;
            }
        }
    }
}
