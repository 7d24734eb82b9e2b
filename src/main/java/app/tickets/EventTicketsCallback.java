/*
 * Adapts an EventTicketsView to two callback interfaces. A tab selection is forwarded with its tab
 * and position to static n, and a result is cast to ActivityResult and passed to o.
 */
package app.tickets;

import androidx.activity.result.ActivityResult;

import com.dranotix.tickets.event_tickets.EventTicketsView;

import result.ResultCallback;
import tabs.TabConfigurator;

public final class EventTicketsCallback implements TabConfigurator, ResultCallback {
    public final EventTicketsView view;

    public EventTicketsCallback(EventTicketsView view) {
        this.view = view;
    }

    @Override
    public void onTabSelected(com.google.android.material.tabs.d_2 tab, int position) {
        EventTicketsView.n(this.view, tab, position);
    }

    @Override
    public void onResult(Object obj) {
        EventTicketsView.o(this.view, (ActivityResult) obj);
    }
}
