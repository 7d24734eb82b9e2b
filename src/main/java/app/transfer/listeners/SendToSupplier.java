/*
 * No-argument supplier that returns a TmxSendToView static method applied to the captured view: m
 * for mode 0, g for 1, n for 2, and f for any other mode, negatives included.
 */
package app.transfer.listeners;

import com.dranotix.tickets.transfer.TmxSendToView;

import kotlin.jvm.functions.Function0;

public final class SendToSupplier implements Function0 {

    public final int mode;
    public final TmxSendToView view;

    public SendToSupplier(int i, TmxSendToView tmxSendToView) {
        this.mode = i;
        this.view = tmxSendToView;
    }

    @Override
    public final Object invoke() {
        switch (mode) {
            case 0:
                return TmxSendToView.m(view);
            case 1:
                return TmxSendToView.g(view);
            case 2:
                return TmxSendToView.n(view);
            default:
                return TmxSendToView.f(view);
        }
    }
}
