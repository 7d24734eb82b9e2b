/*
 * Function0 that looks up one part of the held TmxSnackbar on each invoke, so a single class
 * serves seven different lookups. The variant fixed at construction selects which TmxSnackbar
 * accessor is called.
 */
package app.snackbar;

import com.dranotix.tickets.customui.TmxSnackbar;

import kotlin.jvm.functions.Function0;

public final class SnackbarValueSupplier implements Function0
{
    public final int variant;
    public final TmxSnackbar snackbar;

    public SnackbarValueSupplier(final TmxSnackbar snackbar, final int n) {
        this.variant = n;
        this.snackbar = snackbar;
    }

    @Override
    public final Object invoke() {
        // Variants 0 to 5 map in order to inflaterOf, viewOf, text1ViewOf, text2ViewOf,
        // errorCodeTxtViewOf and buttonViewOf. Any other value, including 6 and negatives, returns
        // closeViewOf.
        switch (this.variant) {
            case 0: {
                return TmxSnackbar.inflaterOf(this.snackbar);
            }
            case 1: {
                return TmxSnackbar.viewOf(this.snackbar);
            }
            case 2: {
                return TmxSnackbar.text1ViewOf(this.snackbar);
            }
            case 3: {
                return TmxSnackbar.text2ViewOf(this.snackbar);
            }
            case 4: {
                return TmxSnackbar.errorCodeTxtViewOf(this.snackbar);
            }
            case 5: {
                return TmxSnackbar.buttonViewOf(this.snackbar);
            }
            default: {
                return TmxSnackbar.closeViewOf(this.snackbar);
            }
        }
    }
}
