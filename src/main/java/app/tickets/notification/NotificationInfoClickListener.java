/*
 * Forwards a click to one of two static handlers of TmxNotificationInfoView, chosen by selector.
 * The bound view and the clicked view are both passed on.
 */
package app.tickets.notification;

import android.view.View;

import com.dranotix.tickets.common.TmxNotificationInfoView;

public final class NotificationInfoClickListener implements View.OnClickListener {
    public final int selector;
    public final TmxNotificationInfoView infoView;

    public NotificationInfoClickListener(TmxNotificationInfoView tmxNotificationInfoView, int selector) {
        this.selector = selector;
        this.infoView = tmxNotificationInfoView;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Selector 0 calls c; any other value calls d.
        switch (this.selector) {
            case 0:
                TmxNotificationInfoView.c(this.infoView, view);
                break;
            default:
                TmxNotificationInfoView.d(this.infoView, view);
                break;
        }
    }
}
