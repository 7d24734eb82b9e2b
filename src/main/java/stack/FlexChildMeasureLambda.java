/*
 * Measures one child of a stack's flex group against a width budget shared by all children of the
 * same measure pass, and returns the child's measurable paired with its Placeable. The caller
 * builds one instance per child and runs them in group order. Each run reads and lowers the shared
 * remaining width and removes its own child from the shared set of children still to be measured,
 * so the order of runs decides the width each child is offered.
 */
package stack;

import android.util.Size;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.Set;

import kotlin.jvm.functions.Function0;

import fd.ConstraintLayout;

import gy.CollectionSizeUtils;
import gy.CollectionUtils;

import fy.Pair2;

import gs.PredicateAdapter;

import s2.Measurable;
import s2.MeasureScope;
import s2.Placeable;

import uy.IntRef;
import uy.LambdaBase;

public final class FlexChildMeasureLambda extends LambdaBase implements Function0 {
    final int $index;
    final Collection<FlexMeasurable> $measurables;
    final FlexMeasurable $layoutInfo;
    final Size $proposedSize;
    final IntRef $remainingWidth;
    final Set<FlexMeasurable> $remainingFlexMinimumChildren;

    public FlexChildMeasureLambda(IntRef intRef, FlexMeasurable flexMeasurable, Size size, Collection<FlexMeasurable> collection, int i, Set<FlexMeasurable> set) {
        super(0);
        this.$remainingWidth = intRef;
        this.$layoutInfo = flexMeasurable;
        this.$proposedSize = size;
        this.$measurables = collection;
        this.$index = i;
        this.$remainingFlexMinimumChildren = set;
    }

    @Override
    public final Pair2 invoke() {
        Pair2 pair2;
        // An unbounded budget means the stack has no width limit, so the child gets unlimited
        // width and neither the budget nor the shared set changes.
        if (this.$remainingWidth.element == Integer.MAX_VALUE) {
            Measurable measurable = this.$layoutInfo.measurable;
            pair2 = new Pair2(measurable, ((MeasureScope) measurable).measure(ConstraintLayout.constraintsOf(Integer.MAX_VALUE, this.$proposedSize.getHeight(), 5)));
        } else {
            // Children left in this group, this one included; e.g. index 1 of a group of 3 gives
            // 2.
            int size = this.$measurables.size() - this.$index;
            // Removes this child from the shared set by matching its measurable, so its own
            // minimum width is no longer held back from itself or from later children.
            this.$remainingFlexMinimumChildren.removeIf(new PredicateAdapter(new FlexLayoutInfoMatcher(this.$layoutInfo), 3));
            // Width still needed by the not yet measured children of lower priority
            Iterable<FlexMeasurable> iterable = this.$remainingFlexMinimumChildren;
            FlexMeasurable flexMeasurable = this.$layoutInfo;
            ArrayList arrayList = new ArrayList();
            for (Object obj : iterable) {
                if (((FlexMeasurable) obj).priority < flexMeasurable.priority) {
                    arrayList.add(obj);
                }
            }
            ArrayList arrayList2 = new ArrayList(CollectionSizeUtils.collectionSizeOrDefault(arrayList, 10));
            Iterator it = arrayList.iterator();
            while (it.hasNext()) {
                arrayList2.add(Integer.valueOf(((FlexMeasurable) it.next()).info.minWidth));
            }
            ArrayList arrayList3 = new ArrayList();
            for (Object obj2 : arrayList2) {
                // Unbounded widths are skipped so they cannot overflow the sum.
                if (((Number) obj2).intValue() != Integer.MAX_VALUE) {
                    arrayList3.add(obj2);
                }
            }
            int iC1 = CollectionUtils.sum(arrayList3);
            // Offers an even share of what remains after reserving the summed minimums, floored at
            // zero; e.g. budget 300, two children left and reserved widths 40 and 20 give (300 -
            // 60) / 2 = 120.
            Placeable placeable = ((MeasureScope) this.$layoutInfo.measurable).measure(ConstraintLayout.constraintsOf(Math.max((this.$remainingWidth.element - iC1) / size, 0), this.$proposedSize.getHeight(), 5));
            // Subtracts the width actually taken, which can differ from the share offered, so the
            // next child sees what is really left.
            this.$remainingWidth.element -= placeable.getWidth();
            pair2 = new Pair2(this.$layoutInfo.measurable, placeable);
        }
        return pair2;
    }
}
