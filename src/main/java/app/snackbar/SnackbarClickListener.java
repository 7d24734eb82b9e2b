/*
 * Click listener that forwards a view click to one of two static TmxSnackbar handlers for the
 * snackbar it holds. The variant fixed at construction chooses the handler.
 */
package app.snackbar;

import android.view.View;

import com.dranotix.tickets.customui.TmxSnackbar;

public final class SnackbarClickListener implements View.OnClickListener
{
    public final int variant;
    public final TmxSnackbar snackbar;

    public SnackbarClickListener(final TmxSnackbar snackbar, final int n) {
        this.variant = n;
        this.snackbar = snackbar;
    }

    @Override
    public final void onClick(final View view) {
        // Variant 0 calls onButtonClick, and any other value calls onCloseClick. Both receive the
        // held snackbar and the clicked view.
        switch (this.variant) {
            case 0: {
                TmxSnackbar.onButtonClick(this.snackbar, view);
                return;
            }
            default: {
                TmxSnackbar.onCloseClick(this.snackbar, view);
                return;
            }
        }
    }
}
