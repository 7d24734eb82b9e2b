/*
 * Removes the given EventsContainerFragment through the activity's support FragmentManager.
 * eventsContainer registers it for ON_PAUSE and keeps the same fragment object, so
 * AddEventsFragmentAction can put it back on resume.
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
public final class RemoveEventsFragmentAction extends Lambda implements Function0 {
    final FragmentActivity activity;
    final EventsContainerFragment fragment;

    @Override // kotlin.jvm.functions.Function0
    public Object invoke() {
        removeFragment();
        return Unit.INSTANCE;
    }

    public final void removeFragment() {
        FragmentManager supportFragmentManager = this.activity.getSupportFragmentManager();
        Intrinsics.checkNotNullExpressionValue(supportFragmentManager, "getSupportFragmentManager(...)");
        FragmentTransaction transaction = supportFragmentManager.beginTransaction();
        // The instance must be the one AddEventsFragmentAction added; eventsContainer gives both
        // actions the fragment it stored.
        transaction.remove(this.fragment);
        // commitNow applies the removal before the method returns.
        transaction.commitNow();
    }

    public RemoveEventsFragmentAction(FragmentActivity fragmentActivity, EventsContainerFragment eventsContainerFragment) {
        super(0);
        this.activity = fragmentActivity;
        this.fragment = eventsContainerFragment;
    }
}
