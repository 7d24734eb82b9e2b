/*
 * An action carrying the Intent from a logout result, with value equality: two instances are equal
 * when their intents are equal, including when both are null.
 */
package app.account;

import android.content.Intent;

public final class ProcessLogoutResult implements LibrariesAction {
    public final Intent intent;

    public ProcessLogoutResult(Intent intent) {
        this.intent = intent;
    }

    @Override
    public final boolean equals(Object that) {
        if (this == that) {
            return true;
        }
        if (!(that instanceof ProcessLogoutResult)) {
            return false;
        }
        // Intrinsics.areEqual tolerates null, so a null intent equals only another null intent.
        if (!kotlin.jvm.internal.Intrinsics.areEqual(intent, ((ProcessLogoutResult) that).intent)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        Intent intent = this.intent;
        // A null intent hashes to 0, consistent with equals.
        return intent == null ? 0 : intent.hashCode();
    }

    @Override
    public final String toString() {
        return "ProcessLogoutResult(intent=" + intent + ")";
    }
}
