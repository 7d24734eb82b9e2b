package app.torvanor.callbacks;

import android.view.View;

import com.dranotix.tickets.event_tickets.modules.upcoming_artist_team.UpcomingTorvaNorModule;

import kotlin.jvm.functions.Function1;

/**
 * One-argument view callback bound to a module and key. Mode 0 routes to
 * UpcomingTorvaNorModule.b and any other mode to a, both receiving the invoked argument cast to
 * View.
 */
public final class UpcomingTorvaNorCallback implements Function1 {

    public final int mode;
    public final UpcomingTorvaNorModule module;
    public final String key;

    public UpcomingTorvaNorCallback(UpcomingTorvaNorModule upcomingTorvaNorModule, String str, int i) {
        this.mode = i;
        this.module = upcomingTorvaNorModule;
        this.key = str;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (mode) {
            case 0:
                // A non-View argument fails the cast here.
                return UpcomingTorvaNorModule.b(this.module, this.key, (View) obj);
            default:
                return UpcomingTorvaNorModule.a(this.module, this.key, (View) obj);
        }
    }
}
