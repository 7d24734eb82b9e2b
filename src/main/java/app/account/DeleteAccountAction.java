/*
 * Action that wraps a single Intent. Equality, hash and string form all come from that one field,
 * so two instances with equal intents compare equal and hash alike.
 */
package app.account;

import android.content.Intent;

public final class DeleteAccountAction implements SessionUiAction {

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof DeleteAccountAction)) {
            return false;
        }
        DeleteAccountAction deleteAccountAction = (DeleteAccountAction) other;
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.intent, deleteAccountAction.intent)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        return this.intent.hashCode();
    }

    public final String toString() {
        return "DeleteAccount(intent=" + this.intent + ")";
    }

    public final Intent intent;

    public DeleteAccountAction(Intent intent) {
        // A null intent throws here. That is why hashCode can read the field without a null check.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(intent, "intent");
        this.intent = intent;
    }
}
