/*
 * Implements b_2 by routing its single argument to TmxSendToView. Mode 0 expects a Boolean and
 * calls j; any other mode expects an ActivityResult and calls e. A value of the other type makes
 * the cast throw.
 */
package app.transfer.listeners;

import androidx.activity.result.ActivityResult;

import com.dranotix.tickets.transfer.TmxSendToView;

import app.parcel.b_2;

public final class SendToResultCallbackAdapter implements b_2 {

    public final int mode;
    public final TmxSendToView view;

    public SendToResultCallbackAdapter(int i, TmxSendToView tmxSendToView) {
        this.mode = i;
        this.view = tmxSendToView;
    }

    @Override
    public final void d(Object obj) {
        switch (mode) {
            case 0:
                TmxSendToView.j(this.view, (Boolean) obj);
                return;
            default:
                TmxSendToView.e(this.view, (ActivityResult) obj);
                return;
        }
    }
}
