/*
 * Removes every fragment the activity's support fragment manager currently reports, using one
 * transaction per fragment. After each removal it re-enables edge-to-edge drawing on the activity
 * with a dark system bar style. TicketmasterManager passes an instance as the first
 * PurchaseCallbacks argument, and invoke runs the removal and returns Unit.
 */
package app.ticketmaster;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import androidx.activity.EdgeToEdge;
import androidx.activity.SystemBarStyle;
import androidx.fragment.app.FragmentTransaction;

import java.util.Iterator;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ClearFragments extends Lambda implements Function0 {
    final TicketmasterManager manager;

    public ClearFragments(TicketmasterManager ticketmasterManager) {
        // Arity 0 matches Function0's no-argument invoke.
        super(0);
        this.manager = ticketmasterManager;
    }

    public final void clearFragments() {
        List fragments = this.manager.fragmentActivity.getSupportFragmentManager().getFragments();
        Intrinsics.checkNotNullExpressionValue(fragments, "getFragments(...)");
        Iterable iterable = (Iterable) fragments;
        TicketmasterManager ticketmasterManager = this.manager;
        Iterator it = iterable.iterator();
        while (it.hasNext()) {
            Fragment fragment = (Fragment) it.next();
            FragmentManager supportFragmentManager = ticketmasterManager.fragmentActivity.getSupportFragmentManager();
            Intrinsics.checkNotNullExpressionValue(supportFragmentManager, "getSupportFragmentManager(...)");
            FragmentTransaction beginTransaction = supportFragmentManager.beginTransaction();
            beginTransaction.remove(fragment);
            // commitNow applies the removal synchronously, so the fragment is gone before the next
            // iteration.
            beginTransaction.commitNow();
            // A scrim colour of 0 is fully transparent; with an empty fragment list this step
            // never runs.
            SystemBarStyle theme = SystemBarStyle.Companion.dark(0);
            EdgeToEdge.enable(ticketmasterManager.fragmentActivity, theme);
        }
    }

    @Override // kotlin.jvm.functions.Function0
    public Object invoke() {
        clearFragments();
        return Unit.INSTANCE;
    }
}
