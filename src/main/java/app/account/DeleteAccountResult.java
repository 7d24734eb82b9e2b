/*
 * LibrariesAction carrying the Intent given to DeleteAccountResultHandler; two results are equal
 * when their intents are equal, and toString labels it ProcessDeleteAccountResult.
 */
package app.account;

import android.content.Intent;

import kotlin.jvm.internal.Intrinsics;

public final class DeleteAccountResult implements LibrariesAction {
    public final Intent intent;

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DeleteAccountResult)) {
            return false;
        }
        DeleteAccountResult deleteAccountResult = (DeleteAccountResult) obj;
        // Intrinsics.areEqual treats two null intents as equal, so two results without an intent
        // are equal.
        if (!Intrinsics.areEqual(this.intent, deleteAccountResult.intent)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        Intent intent = this.intent;
        // A null intent hashes to 0, which keeps hashCode consistent with the null rule in equals.
        if (intent == null) {
            return 0;
        }
        return intent.hashCode();
    }

    @Override
    public final String toString() {
        return "ProcessDeleteAccountResult(intent=" + this.intent + ")";
    }

    public DeleteAccountResult(Intent intent) {
        this.intent = intent;
    }
}
