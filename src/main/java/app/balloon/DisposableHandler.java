/*
 * Releases one registration when dispose is called, with kind choosing which. Owner is the object
 * holding the registration and listener is the thing registered, and their types depend on kind.
 * Several kinds remove the listener from a collection held by the owner or unregister it from the
 * owner's application context. Kind 9 acts only when a counter reaches zero, and kinds 3, 11 and
 * 13 first check current state.
 */
package app.balloon;

import android.content.Context;
import android.view.View;

import androidx.compose.ui.platform.ComposeView;
import androidx.core.view.ViewCompat;

import cl.t1_2;

import com.skydoves.balloon.compose.BalloonComposeView;

import e0.i0_2;
import e0.m1_2;
import e0.n1_2;
import e0.q1_2;
import e0.v1_2;

import f7.e0_2;

import fx.u0_2;

import gy.v_2;

import rich.compose.render.u1_2;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.WeakHashMap;

import k0.x2_2;

import k1.e3_2;
import k1.g1_2;
import k1.l0_2;

import kotlin.jvm.functions.Function1;

import n0.o1_2;

import p6.a0_2;
import p6.t0_2;
import p6.y_2;

import s0.f4;

import v2.p1_2;

public final class DisposableHandler implements l0_2 {
    /**
     * Fixes the casts applied to owner and listener; any kind above 16 falls to the p6.q_2 branch.
     */
    public final int kind;
    public final Object owner;
    public final Object listener;

    public DisposableHandler(int kind, Object owner, Object listener) {
        this.kind = kind;
        this.owner = owner;
        this.listener = listener;
    }

    @Override
    public final void dispose() {
        Object listener = this.listener;
        Object owner = this.owner;
        switch (this.kind) {
            case 0:
                BalloonComposeView balloonComposeView = (BalloonComposeView) owner;
                // Calls c() on the view's balloon first, then passes null to t0_2.l, t0_2.m and
                // t1_2.H0 for both the balloon view and the ComposeView given as listener.
                balloonComposeView.getBalloon().c();
                t0_2.l(balloonComposeView, null);
                t0_2.m(balloonComposeView, null);
                t1_2.H0(balloonComposeView, null);
                ComposeView composeView = (ComposeView) listener;
                t1_2.H0(composeView, null);
                t0_2.l(composeView, null);
                t0_2.m(composeView, null);
                return;
            case 1:
                ((e0.l0_2) owner).a.o((i0_2) listener);
                return;
            case 2:
                ((v1_2) owner).j.remove((v1_2) listener);
                return;
            case 3:
                v1_2 node = (v1_2) owner;
                node.getClass();
                m1_2 current = (m1_2) ((n1_2) listener).b.getValue();
                // Nothing is removed when n1_2.b holds null; otherwise the d handle of its current
                // value is removed from node.i.
                if (current != null) {
                    q1_2 handle = current.d;
                    node.i.remove(handle);
                    return;
                }
                return;
            case 4:
                ((v1_2) owner).i.remove((q1_2) listener);
                return;
            case 5:
                ((f9.j_2) owner).k.c((g9.n_2) listener);
                return;
            case 6:
                Iterator it = ((List) ((e3_2) owner).getValue()).iterator();
                while (it.hasNext()) {
                    ((g9.i_2) listener).b().b((f9.j_2) it.next());
                }
                return;
            case 7:
                u1_2 child = (u1_2) listener;
                ((e0_2) ((f7.o) owner)).w1(child);
                return;
            case 8:
                fx.d_2 registry = (fx.d_2) owner;
                // A null registry is tolerated, and dispose then does nothing.
                if (registry != null) {
                    registry.b((u0_2) listener);
                    return;
                }
                return;
            case 9:
                x2_2 holder = (x2_2) owner;
                int remaining = holder.t - 1;
                holder.t = remaining;
                // Example: with t at 2, the first dispose leaves 1 and does nothing else. The
                // second reaches 0, and only then passes null to w4.l0_2.u and ViewCompat.r for
                // the view and removes holder.u.
                if (remaining == 0) {
                    WeakHashMap weakHashMap = ViewCompat.a;
                    View view = (View) listener;
                    w4.l0_2.u(view, null);
                    ViewCompat.r(view, null);
                    view.removeOnAttachStateChangeListener(holder.u);
                    return;
                }
                return;
            case 10:
                ((o1_2) owner).c.add(listener);
                return;
            case 11:
                ob.i_2 eventTracker = (ob.i_2) owner;
                Iterable entries = (Iterable) eventTracker.b();
                ArrayList currentKeys = new ArrayList(v_2.d0(entries, 10));
                for (mb.a_2 keyedItem : (Iterable<mb.a_2>) entries) {
                    currentKeys.add(keyedItem.getKey());
                }
                Set set = pb.l_2.a;
                nb.h_2 stateHolder = eventTracker.e;
                // Only when the state value is in pb.l_2.a are listener items whose key is missing
                // from the current entries passed to eventTracker.a, after which the state becomes
                // Idle. Example: current keys A, B and items B, C pass only C.
                if (set.contains(stateHolder.b.getValue())) {
                    ArrayList missing = new ArrayList();
                    for (Object item : (Iterable) ((List) listener)) {
                        if (!currentKeys.contains(((mb.a_2) item).getKey())) {
                            missing.add(item);
                        }
                    }
                    Iterator it2 = missing.iterator();
                    while (it2.hasNext()) {
                        eventTracker.a((mb.a_2) it2.next());
                    }
                    stateHolder.getClass();
                    stateHolder.b.setValue(nb.i_2.Idle);
                    return;
                }
                return;
            case 12:
                ((a0_2) owner).getLifecycle().c((h.h_2) listener);
                return;
            case 13:
                g1_2 mutableState = (g1_2) owner;
                j0.n_2 press = (j0.n_2) mutableState.getValue();
                // With a recorded press, a j0.m_2 wrapping it goes to the interaction source
                // (skipped if that is null) before the state is cleared; with no press nothing
                // happens.
                if (press != null) {
                    j0.m_2 cancel = new j0.m_2(press);
                    j0.l_2 interactionSource = (j0.l_2) ((j0.k_2) listener);
                    if (interactionSource != null) {
                        interactionSource.c(cancel);
                    }
                    mutableState.setValue(null);
                    return;
                }
                return;
            case 14:
                ((f4) owner).d.remove((Function1) listener);
                return;
            case 15:
                Context applicationContext = ((Context) owner).getApplicationContext();
                // Uses the application context of owner rather than owner itself.
                applicationContext.unregisterComponentCallbacks((v2.n1_2) listener);
                return;
            case 16:
                Context applicationContext2 = ((Context) owner).getApplicationContext();
                applicationContext2.unregisterComponentCallbacks((p1_2) listener);
                return;
            default:
                ((p6.q_2) owner).c((y_2) listener);
                return;
        }
    }
}
