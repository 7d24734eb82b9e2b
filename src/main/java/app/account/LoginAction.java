/*
 * Action that carries one Intent. Equality, hash and string form depend only on that Intent, so
 * equal intents give equal actions.
 */
package app.account;

import android.content.Intent;

public final class LoginAction implements SessionUiAction {

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof LoginAction)) {
            return false;
        }
        LoginAction loginAction = (LoginAction) other;
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.intent, loginAction.intent)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        return this.intent.hashCode();
    }

    public final String toString() {
        return "Login(intent=" + this.intent + ")";
    }

    public final Intent intent;

    public LoginAction(Intent intent) {
        // The intent is required non-null; a null throws here, so hashCode and equals never see
        // one.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(intent, "intent");
        this.intent = intent;
    }
}
