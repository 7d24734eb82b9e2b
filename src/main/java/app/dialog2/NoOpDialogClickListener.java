/*
 * Dialog click listener whose onClick does nothing for any variant or button, so a click has no
 * effect beyond what the dialog itself does.
 */
package app.dialog2;

import android.content.DialogInterface;

public final class NoOpDialogClickListener implements DialogInterface.OnClickListener
{
    /**
     * Stored at construction, but onClick behaves the same for every value.
     */
    public final int variant;

    public NoOpDialogClickListener(final int n) {
        this.variant = n;
    }

    private final void ignoreFirstClick(final DialogInterface dialogInterface, final int n) {}

    private final void ignoreSecondClick(final DialogInterface dialogInterface, final int n) {}

    @Override
    public final void onClick(final DialogInterface dialogInterface, final int n) {
        int variant = this.variant;
    }
}
