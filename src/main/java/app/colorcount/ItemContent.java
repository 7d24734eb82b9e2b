/*
 * Composes one lazy-list row. It looks up the URL at the given index in items and remembers an
 * empty list state keyed on that URL. It then emits an outer column holding an image request for
 * that URL, an inner column that walks the remembered list, and a trailing element with a size-16
 * modifier. LazyColumnContent creates one instance per list snapshot and wraps it in a composable
 * lambda.
 */
package app.colorcount;

import allocation.ScaleCode;
import android.content.Context;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.node.LayoutNode$a;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;
import app.util2.j0_2;
import cl.t1_2;
import fy.Unit;
import gy.EmptyList;
import java.util.Iterator;
import java.util.List;
import k0.b0_2;
import k0.d0_2;
import k0.k_2;
import k1.g1_2;
import k1.m_2;
import k1.o1_2;
import k1.s_2;
import k1.z0;
import kotlin.jvm.functions.Function4;
import u2.l_2;
import u2.q_2;
import u2.r_2;
import uy.Intrinsics;
import uy.Lambda;
import w1.o;

public final class ItemContent extends Lambda implements Function4 {

    @Override
    public Object invoke(Object p1, Object p2, Object p3, Object p4) {
        invoke((l0.c_2) p1, ((Number) p2).intValue(), (Composer) p3, ((Number) p4).intValue());
        return Unit.a;
    }

    public final void invoke(l0.c_2 $this$null, int index, Composer $composer, int $changed) {
        int $dirty;

        $dirty = $changed;
        // When bits 1 and 2 of $changed are zero, the composer is asked whether the scope argument
        // changed, giving 4 if it did and 2 if not.
        if (($changed & 6) == 0) {
            $dirty = $changed | ($composer.P($this$null) ? 4 : 2);
        }
        // Bits 4 and 5 (mask 48) do the same for index: 32 if it changed, 16 if not.
        if ((48 & $changed) == 0) {
            $dirty |= $composer.h(index) ? 32 : 16;
        }
        // (dirty & 147) == 146 means bits 1, 4 and 7 are set and bit 0 is clear; only then, and
        // only if q() allows it, is the body skipped.
        if (($dirty & 147) != 146 || !$composer.q()) {
            // index must be inside items, or get throws, so items must be the same list whose size
            // was given to the lazy column.
            String imageUrl = (String) this.items.get(index);
            $composer.startReplaceGroup(-412198359);
            $composer.startReplaceGroup(-706035103);
            // A new URL resets the remembered list to empty, so a reused row does not keep the
            // previous URL's list.
            boolean urlChanged = $composer.P(imageUrl);
            Object rememberedList = $composer.e();
            if (urlChanged || rememberedList == m_2.a) {
                rememberedList = s_2.v(EmptyList.INSTANCE, z0.i);
                $composer.H(rememberedList);
            }
            g1_2 listState = (g1_2) rememberedList;
            $composer.G();
            Modifier modifier = o.b;
            d0_2 measurePolicy2 = b0_2.a(k_2.c, w1.b_2.p, $composer, 0);
            int mid3 = $composer.I();
            o1_2 contentScope3 = $composer.D();
            Modifier materializedModifier = w1.a_2.d($composer, modifier);
            u2.s_2.E0.getClass();
            LayoutNode$a nodeConstructor = r_2.b;
            if ($composer.t() == null) {
                s_2.q();
                throw null;
            }
            $composer.p();
            if ($composer.l()) {
                $composer.v(nodeConstructor);
            } else {
                $composer.F();
            }
            u2.o setMeasurePolicy = r_2.f;
            s_2.z($composer, measurePolicy2, setMeasurePolicy);
            q_2 setresolveContentScope = r_2.e;
            s_2.z($composer, contentScope3, setresolveContentScope);
            l_2 setKeyHash = r_2.h;
            if ($composer.l() || !Intrinsics.b($composer.e(), mid3)) {
                j9.a_2.w(mid3, $composer, mid3, setKeyHash);
            }

            s_2.z($composer, materializedModifier, r_2.c);

            // The request takes its Context from a composition local, uses the URL as its data and
            // ScaleCode 3, and the built request is passed on through j0_2.R.
            yc.d_2 requestBuilder = new yc.d_2((Context) $composer.A(AndroidCompositionLocals_androidKt.b_4));
            requestBuilder.c = imageUrl;
            requestBuilder.e = new ScaleCode(3);
            // 1.7777778 is 16/9, and it is applied through a_2.d to a full-width modifier.
            t1_2.G(j0_2.R(requestBuilder.a(), null, $composer, 8, 30), null,
                    androidx.compose.foundation.layout.a_2.d(androidx.compose.foundation.layout.c_2.e(modifier, 1.0f), 1.7777778f),
                    null, null, 0.0f, null, $composer, 432, 120);
            d0_2 measurePolicy3 = b0_2.a(k_2.c, w1.b_2.p, $composer, 0);
            int mid4 = $composer.I();
            o1_2 contentScope4 = $composer.D();
            Modifier materializedModifier2 = w1.a_2.d($composer, modifier);
            if ($composer.t() == null) {
                s_2.q();
                throw null;
            }
            $composer.p();
            if ($composer.l()) {
                $composer.v(nodeConstructor);
            } else {
                $composer.F();
            }
            s_2.z($composer, measurePolicy3, setMeasurePolicy);
            s_2.z($composer, contentScope4, setresolveContentScope);
            if ($composer.l() || !Intrinsics.b($composer.e(), mid4)) {
                j9.a_2.w(mid4, $composer, mid4, setKeyHash);
            }
            s_2.z($composer, materializedModifier2, r_2.c);
            $composer.startReplaceGroup(1734331552);
            Iterator iterator = ((Iterable) listState.getValue()).iterator();
            // A non-empty list is not expected here; any element makes this throw.
            if (iterator.hasNext()) {
                if (iterator.next() == null) {
                    androidx.compose.foundation.layout.c_2.e(modifier, 1.0f);
                    throw null;
                }
                throw new ClassCastException();
            }

            $composer.G();
            // The first N() closes the inner column before the trailing element is emitted, and
            // the second closes the outer one, so that element sits in the outer column.
            $composer.N();
            k0.c_2.b($composer, androidx.compose.foundation.layout.c_2.f(modifier, 16));
            $composer.N();
            $composer.G();
        } else {
            $composer.z();
        }
    }


    /**
     * This is the snapshot taken by LazyColumnContent; every index passed to invoke refers into
     * it.
     */
    final List items;


    public ItemContent(List items) {
        super(4);
        this.items = items;
    }
}
