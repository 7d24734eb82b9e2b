/*
 * LibrariesAction carrying the Intent given to LoginResultHandler; equality and hashing follow the
 * intent alone, and toString labels it ProcessLoginResult.
 */
package app.account;

import android.content.Intent;

import kotlin.jvm.internal.Intrinsics;

public final class LoginResult implements LibrariesAction {
    public final Intent intent;

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LoginResult)) {
            return false;
        }
        LoginResult loginResult = (LoginResult) obj;
        // Intrinsics.areEqual is null-safe, so two results whose intents are both null compare
        // equal.
        if (!Intrinsics.areEqual(this.intent, loginResult.intent)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        Intent intent = this.intent;
        // Null intents hash to 0, matching how equals treats null.
        if (intent == null) {
            return 0;
        }
        return intent.hashCode();
    }

    @Override
    public final String toString() {
        return "ProcessLoginResult(intent=" + this.intent + ")";
    }

    public LoginResult(Intent intent) {
        this.intent = intent;
    }
}
