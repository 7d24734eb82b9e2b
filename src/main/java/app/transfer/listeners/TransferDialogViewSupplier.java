/*
 * No-argument supplier over a captured TmxTransferDialogView that returns one of eight static
 * methods on that class, selected by mode and computed again on every invoke.
 */
package app.transfer.listeners;

import com.dranotix.tickets.transfer.TmxTransferDialogView;

import kotlin.jvm.functions.Function0;

public final class TransferDialogViewSupplier implements Function0 {

    public final int mode;
    public final TmxTransferDialogView view;

    public TransferDialogViewSupplier(TmxTransferDialogView tmxTransferDialogView, int i) {
        this.mode = i;
        this.view = tmxTransferDialogView;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Modes 0 to 6 map to l, o, i, d, h, f and e; mode 7 and any other value go to j.
        switch (mode) {
            case 0:
                return TmxTransferDialogView.l(view);
            case 1:
                return TmxTransferDialogView.o(view);
            case 2:
                return TmxTransferDialogView.i(view);
            case 3:
                return TmxTransferDialogView.d(view);
            case 4:
                return TmxTransferDialogView.h(view);
            case 5:
                return TmxTransferDialogView.f(view);
            case 6:
                return TmxTransferDialogView.e(view);
            default:
                return TmxTransferDialogView.j(view);
        }
    }
}
