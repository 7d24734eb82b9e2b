package app.ticketmaster;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import h.l0_2;
import h.m0_2;

import java.util.Iterator;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import x5.p0_2;

/**
 * Runs as a purchase callback; each call clears every fragment the manager's activity holds at
 * that moment.
 */
public final class ClearFragments extends Lambda implements Function0 {
    final TicketmasterManager manager;

    public ClearFragments(TicketmasterManager ticketmasterManager) {
        super(0);
        this.manager = ticketmasterManager;
    }

    /**
     * Walks the fragments present when called; with none, nothing runs, not even the theme call
     * below.
     */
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
            // A separate transaction is begun for each fragment.
            p0_2 beginTransaction = supportFragmentManager.beginTransaction();
            beginTransaction.h(fragment);
            beginTransaction.f();
            m0_2 theme = new m0_2(0, 0, 2, l0_2.INSTANCE);
            h.p_2.a(ticketmasterManager.fragmentActivity, theme);
        }
    }

    @Override // kotlin.jvm.functions.Function0
    public Object invoke() {
        clearFragments();
        return Unit.INSTANCE;
    }
}
