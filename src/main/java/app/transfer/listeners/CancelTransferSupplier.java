/*
 * No-argument supplier that returns the result of one of eight static CancelTransferView methods
 * applied to the captured view. The method is picked by mode, and the result is computed again on
 * every invoke.
 */
package app.transfer.listeners;

import com.dranotix.tickets.transfer.CancelTransferView;

import kotlin.jvm.functions.Function0;

public final class CancelTransferSupplier implements Function0 {

    public final int mode;
    public final CancelTransferView view;

    public CancelTransferSupplier(CancelTransferView view, int mode) {
        this.mode = mode;
        this.view = view;
    }

    @Override
    public final Object invoke() {
        // Modes 0 to 6 map to f, j, g, l, h, c and e. Mode 7 and every other value, negatives
        // included, fall to d, so no mode value throws here.
        switch (mode) {
            case 0: {
                return CancelTransferView.f(view);
            }
            case 1: {
                return CancelTransferView.j(view);
            }
            case 2: {
                return CancelTransferView.g(view);
            }
            case 3: {
                return CancelTransferView.l(view);
            }
            case 4: {
                return CancelTransferView.h(view);
            }
            case 5: {
                return CancelTransferView.c(view);
            }
            case 6: {
                return CancelTransferView.e(view);
            }
            default: {
                return CancelTransferView.d(view);
            }
        }
    }
}
