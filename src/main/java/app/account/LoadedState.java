/*
 * Immutable pair of a sign-in flag and a non-null SettingsUiState. It has value equality over both
 * fields and a static copy helper that mixes explicit arguments with fields of an existing
 * instance.
 */
package app.account;

public final class LoadedState implements ContentUiState {

    public final boolean isSignedIn;

    public final SettingsUiState content;

    // Copies loaded, taking the fields whose bit is set in mask from loaded.
    public static LoadedState copy(LoadedState loaded, boolean isSignedIn, SettingsUiState content, int mask) {
        // Bit 1 keeps loaded's isSignedIn and bit 2 keeps its content. For example, mask 2 with
        // isSignedIn true gives true plus loaded's content; mask 3 ignores both arguments.
        if ((mask & 1) != 0) {
            isSignedIn = loaded.isSignedIn;
        }
        if ((mask & 2) != 0) {
            content = loaded.content;
        }
        // content may be null only when bit 2 is clear; a null then throws here, before anything
        // is built.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(content, "content");
        return new LoadedState(isSignedIn, content);
    }

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof LoadedState)) {
            return false;
        }
        LoadedState loadedState = (LoadedState) other;
        if (this.isSignedIn != loadedState.isSignedIn) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.content, loadedState.content)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        int hash = Boolean.hashCode(this.isSignedIn);
        // Usual 31-multiplier mix. With isSignedIn false, Boolean.hashCode gives 1237, so the
        // result is the content hash plus 38347.
        return this.content.hashCode() + (hash * 31);
    }

    public final String toString() {
        return "Loaded(isSignedIn=" + this.isSignedIn + ", content=" + this.content + ")";
    }

    public LoadedState(boolean isSignedIn, SettingsUiState settingsUiState) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(settingsUiState, "content");
        this.isSignedIn = isSignedIn;
        this.content = settingsUiState;
    }
}
