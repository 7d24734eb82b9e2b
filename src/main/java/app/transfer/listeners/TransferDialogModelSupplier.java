/*
 * Supplier that returns TmxTransferDialogModel.d applied to the captured model when mode is 0, and
 * TmxTransferDialogModel.b for any other mode. Nothing is cached, so each invoke calls through
 * again.
 */
package app.transfer.listeners;

import com.dranotix.tickets.transfer.TmxTransferDialogModel;

import kotlin.jvm.functions.Function0;

public final class TransferDialogModelSupplier implements Function0 {

    public final int mode;
    public final TmxTransferDialogModel model;

    public TransferDialogModelSupplier(TmxTransferDialogModel model, int mode) {
        this.mode = mode;
        this.model = model;
    }

    @Override
    public final Object invoke() {
        switch (mode) {
            case 0:
                return TmxTransferDialogModel.d(model);
            default:
                return TmxTransferDialogModel.b(model);
        }
    }
}
