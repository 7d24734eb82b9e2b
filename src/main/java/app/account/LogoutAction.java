/*
 * Action holding a single Intent. Two instances are equal, and hash alike, exactly when their
 * intents are equal.
 */
package app.account;

import android.content.Intent;

public final class LogoutAction implements SessionUiAction {

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof LogoutAction)) {
            return false;
        }
        LogoutAction logoutAction = (LogoutAction) other;
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.intent, logoutAction.intent)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        return this.intent.hashCode();
    }

    public final String toString() {
        return "Logout(intent=" + this.intent + ")";
    }

    public final Intent intent;

    public LogoutAction(Intent intent) {
        // A null intent fails here, which keeps hashCode free of null handling.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(intent, "intent");
        this.intent = intent;
    }
}
