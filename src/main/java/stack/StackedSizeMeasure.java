/*
 * Computes the size a vertical stack of measurables needs for a proposed size. It measures and
 * lays out a copy of the children with the stored spacing. It then takes the widest child's width
 * and the total of the heights plus spacing. An empty list gives 0 by 0.
 */
package stack;

import android.util.Size;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;

import collections.CollectionUtils;

import cards.ComposeCards;

import kotlin.jvm.functions.Function1;

import flex.FlexLayouts;

import measure.Measurable;

import runtime.Intrinsics;
import runtime.LambdaBase;

public final class StackedSizeMeasure extends LambdaBase implements Function1 {

    final List<Measurable> measurables;

    final int spacingAsPx;

    public StackedSizeMeasure(List<? extends Measurable> measurables, int spacingAsPx) {
        super(1);
        this.measurables = (List<Measurable>) measurables;
        this.spacingAsPx = spacingAsPx;
    }

    @Override
    public Object invoke(Object obj) {
        return invoke((Size) obj);
    }

    public final Size invoke(Size proposedSize) {
        Intrinsics.checkNotNullParameter(proposedSize, "proposedSize");
        List measurables = this.measurables;
        if (measurables.isEmpty()) {
            return new Size(0, 0);
        }
        ArrayList copyOf = ComposeCards.copyOf((Collection) measurables);
        int i = this.spacingAsPx;
        // layoutChildren receives the sizes from measureChildren. Only the values of the map it
        // returns are used, and they are iterated more than once.
        Iterable iterable = (Iterable) FlexLayouts.layoutChildren(copyOf, FlexLayouts.measureChildren(proposedSize, copyOf, i), i).values();
        Iterator it = iterable.iterator();
        if (it.hasNext()) {
            int width = ((Size) it.next()).getWidth();
            while (it.hasNext()) {
                int width2 = ((Size) it.next()).getWidth();
                if (width < width2) {
                    width = width2;
                }
            }
            // Total height is unbounded as soon as one child is unbounded; otherwise heights plus spacing
            Iterator it2 = iterable.iterator();
            int i2 = 0;
            int totalHeight;
            while (true) {
                if (it2.hasNext()) {
                    int height = ((Size) it2.next()).getHeight();
                    if (height == Integer.MAX_VALUE) {
                        totalHeight = Integer.MAX_VALUE;
                        break;
                    }
                    i2 += height;
                } else {
                    // Spacing is added only between children: heights 40, 60 and 30 with spacing 8
                    // give 130 + 2 * 8 = 146, and a single child adds no spacing.
                    totalHeight = Math.max((CollectionUtils.count(iterable) - 1) * i, 0) + i2;
                    break;
                }
            }
            return new Size(width, totalHeight);
        }
        // Reached when the layout map has no values even though the list of measurables was not
        // empty.
        throw new NoSuchElementException();
    }
}
