/*
 * Global-layout listener whose target type depends on mode. Mode 0 casts the target to
 * TmxSendTicketsView and calls TmxSendTicketsView.g; any other mode casts it to AndroidComposeView
 * and calls its O method. A target that does not match its mode throws ClassCastException.
 */
package app.transfer.listeners;

import android.view.ViewTreeObserver;

import androidx.compose.ui.platform.AndroidComposeView;

import com.dranotix.tickets.transfer.TmxSendTicketsView;

public final class SendTicketsLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    public final int mode;
    public final Object target;

    public SendTicketsLayoutListener(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onGlobalLayout() {
        switch (mode) {
            case 0 -> TmxSendTicketsView.g((TmxSendTicketsView) target);
            default -> {
                Class composeViewClassField = AndroidComposeView.f1;
                ((AndroidComposeView) target).O();
            }
        }
    }
}
