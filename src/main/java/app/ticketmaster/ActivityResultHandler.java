/*
 * Turns the ActivityResult of a launched activity into LOGGED_IN or LOGGED_OUT and writes it into
 * the MutableState given at construction, which ticketsContent reads to choose what its box shows.
 * The Object overload unwraps its argument and returns Unit, so the class can be passed wherever a
 * Kotlin Function1 is expected.
 */
package app.ticketmaster;

import android.app.Activity;
import androidx.activity.result.ActivityResult;
import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * function lambda class used in "TicketsScreen.ticketsContent"
 */
public final class ActivityResultHandler extends Lambda implements Function1 {
    final MutableState loggedInState;

    @Override // kotlin.jvm.functions.Function1
    public Object invoke(Object obj) {
        invoke((ActivityResult) obj);
        return Unit.INSTANCE;
    }

    public final void invoke(ActivityResult result) {
        // A null result throws here, before the state is touched.
        Intrinsics.checkNotNullParameter(result, "result");
        // Any code other than RESULT_OK, cancel included, leaves the user logged out.
        this.loggedInState.setValue(result.getResultCode() == Activity.RESULT_OK ? LoginState.LOGGED_IN : LoginState.LOGGED_OUT);
    }

    public ActivityResultHandler(MutableState mutableState) {
        super(1);
        this.loggedInState = mutableState;
    }
}
