/*
 * SettingsUiState variant holding an optional UserInfo. Equality and hash rest on that one field
 * alone.
 */
package app.account;

public final class SettingsState implements SettingsUiState {

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof SettingsState)) {
            return false;
        }
        SettingsState settingsState = (SettingsState) other;
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.userInfo, settingsState.userInfo)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        UserInfo userInfo = this.userInfo;
        // A null userInfo hashes to 0, and two null-info states are equal through areEqual.
        return userInfo == null ? 0 : userInfo.hashCode();
    }

    public final String toString() {
        return "Settings(userInfo=" + this.userInfo + ")";
    }

    public final UserInfo userInfo;

    /**
     * No null check here, unlike the action classes, because userInfo is allowed to be null.
     */
    public SettingsState(UserInfo userInfo) {
        this.userInfo = userInfo;
    }
}
