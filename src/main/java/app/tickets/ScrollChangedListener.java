/*
 * Scroll listener that serves two targets. Mode 0 treats the target as ModuleAnalytics and passes
 * it to static a. Every other mode treats the target as an AndroidComposeView and calls O on it.
 */
package app.tickets;

import android.view.ViewTreeObserver;

import androidx.compose.ui.platform.AndroidComposeView;

import com.dranotix.tickets.event_tickets.ModuleAnalytics;

public final class ScrollChangedListener implements ViewTreeObserver.OnScrollChangedListener {
    public final int mode;
    public final Object target;

    public ScrollChangedListener(Object obj, int i) {
        this.mode = i;
        this.target = obj;
    }

    @Override
    public final void onScrollChanged() {
        Object obj = this.target;
        switch (this.mode) {
            case 0:
                ModuleAnalytics.a((ModuleAnalytics) obj);
                return;
            default:
                ((AndroidComposeView) obj).O();
                return;
        }
    }
}
