/*
 * Puts the given EventsContainerFragment into the container view whose id it holds, using the
 * activity's support FragmentManager; eventsContainer builds one of these on each pass and
 * registers it for ON_RESUME.
 */
package app.ticketmaster;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.dranotix.tickets.eventlist.EventsContainerFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * function lambda class used in "TicketsScreen.eventsContainer"
 */
public final class AddEventsFragmentAction extends Lambda implements Function0 {
    final FragmentActivity activity;
    /**
     * Must equal the id that FragmentContainerFactory sets on the view; eventsContainer passes the
     * same stored value to both.
     */
    final int viewId;
    final EventsContainerFragment fragment;

    @Override // kotlin.jvm.functions.Function0
    public Object invoke() {
        addFragment();
        return Unit.INSTANCE;
    }

    public final void addFragment() {
        FragmentManager supportFragmentManager = this.activity.getSupportFragmentManager();
        Intrinsics.checkNotNullExpressionValue(supportFragmentManager, "getSupportFragmentManager(...)");
        FragmentTransaction transaction = supportFragmentManager.beginTransaction();
        // replace swaps out any fragment already in that container, and no tag is attached.
        transaction.replace(this.viewId, this.fragment, null);
        // commitNow applies the transaction before returning instead of queuing it.
        transaction.commitNow();
    }

    public AddEventsFragmentAction(FragmentActivity fragmentActivity, int viewId, EventsContainerFragment eventsContainerFragment) {
        super(0);
        this.activity = fragmentActivity;
        this.viewId = viewId;
        this.fragment = eventsContainerFragment;
    }
}
