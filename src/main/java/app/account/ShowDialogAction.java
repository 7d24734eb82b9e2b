/*
 * Action describing a dialog by a title, an optional message and an optional icon. Equality and
 * hash cover all three fields.
 */
package app.account;

public final class ShowDialogAction implements SessionUiAction {

    /**
     * There are no null checks. hashCode dereferences title, so title must be non-null, while
     * message and icon may be null.
     */
    public ShowDialogAction(String title, String message, androidx.compose.ui.graphics.vector.ImageVector icon) {
        this.title = title;
        this.message = message;
        this.icon = icon;
    }

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ShowDialogAction)) {
            return false;
        }
        ShowDialogAction showDialogAction = (ShowDialogAction) other;
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.title, showDialogAction.title)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.message, showDialogAction.message)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.icon, showDialogAction.icon)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        int titleHash = this.title.hashCode() * 31;
        String message = this.message;
        // With the hash of title as t, the result is (t*31 + message hash)*31 + icon hash, with 0
        // for a null field. For example, a null message and icon give t*961.
        int messageHash = (titleHash + (message == null ? 0 : message.hashCode())) * 31;
        androidx.compose.ui.graphics.vector.ImageVector dialogIcon = this.icon;
        return messageHash + (dialogIcon != null ? dialogIcon.hashCode() : 0);
    }

    public final String toString() {
        return "ShowDialog(title=" + this.title + ", message=" + this.message + ", icon=" + this.icon + ")";
    }

    public final String title;

    public final String message;

    public final androidx.compose.ui.graphics.vector.ImageVector icon;
}
