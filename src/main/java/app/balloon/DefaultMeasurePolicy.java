/*
 * Measures every child with constraints derived from the incoming ones. It then sizes the layout
 * to the largest child width and height, each raised to the value a_2.k or a_2.j reads from the
 * constraints. All children are placed through DelegatingFunction kind 0.
 */
package app.balloon;

import androidx.compose.ui.layout.MeasurePolicy;

import gy.v_2;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;

import s2.f1_2;
import s2.r0_2;
import s2.s0_2;
import s2.t0_2;

import u3.a_2;

import uy.Intrinsics;

public final class DefaultMeasurePolicy implements MeasurePolicy {
    public static final DefaultMeasurePolicy instance = new DefaultMeasurePolicy();

    @Override
    public final s0_2 measure_3p2s80s(t0_2 layoutScope, List measurables, long constraints) {
        Intrinsics.g(layoutScope, "$this$Layout");
        Intrinsics.g(measurables, "measurables");
        long looseConstraints = a_2.b(constraints, 0, 0, 0, 0, 10);
        List measurableList = measurables;
        ArrayList arrayList = new ArrayList(v_2.d0(measurableList, 10));
        Iterator it = measurableList.iterator();
        while (it.hasNext()) {
            arrayList.add(((r0_2) it.next()).t(looseConstraints));
        }
        Iterator it2 = arrayList.iterator();
        // An empty measurables list throws NoSuchElementException here, so the layout needs at
        // least one child.
        if (!it2.hasNext()) {
            throw new NoSuchElementException();
        }
        int maxWidth = ((f1_2) it2.next()).d;
        while (it2.hasNext()) {
            int nextWidth = ((f1_2) it2.next()).d;
            if (maxWidth < nextWidth) {
                maxWidth = nextWidth;
            }
        }
        // Example: child widths 40 and 70 with a_2.k(constraints) of 50 give width 70; if a_2.k
        // gives 90, the width is 90.
        int width = Integer.max(maxWidth, a_2.k(constraints));
        Iterator it3 = arrayList.iterator();
        if (!it3.hasNext()) {
            throw new NoSuchElementException();
        }
        int maxHeight = ((f1_2) it3.next()).e;
        while (it3.hasNext()) {
            int nextHeight = ((f1_2) it3.next()).e;
            if (maxHeight < nextHeight) {
                maxHeight = nextHeight;
            }
        }
        // Height follows the same rule, and the list of measured children is captured by the
        // placement callback.
        return t0_2.U(layoutScope, width, Integer.max(maxHeight, a_2.j(constraints)), new DelegatingFunction(arrayList, 0));
    }
}
