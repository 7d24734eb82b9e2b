/*
 * Measures one child of a flexible vertical stack and records its Size in childSizes. It draws on
 * a height budget shared with the other children's measure steps. The IntRef budget and the
 * pending set are both mutated here, so each call's result depends on the calls made before it.
 * When the budget is unbounded, the child gets unbounded height and the budget is left as it is.
 */
package stack;

import android.util.Size;

import reader.OneDReader;

import collections.CollectionSizeUtils;
import collections.CollectionUtils;

import core.Unit;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

import kotlin.jvm.functions.Function0;

import measure.Measurable;

import predicates.PredicateWrapper;

import runtime.IntRef;
import runtime.LambdaBase;

public final class FlexChildMeasure extends LambdaBase implements Function0 {

    final HashMap<Measurable, Size> childSizes;

    final Collection<FlexMeasurable> measurables;

    /**
     * Position of this child in measurables; this child and every later one split the remaining
     * budget.
     */
    final int measurableIndex;

    final FlexMeasurable layoutInfo;

    final Size proposedSize;

    final Set<FlexMeasurable> remainingFlexMinimumChildren;

    final IntRef remainingHeight;

    public FlexChildMeasure(IntRef remainingHeight, FlexMeasurable layoutInfo, Size proposedSize, HashMap<Measurable, Size> childSizes, Set<FlexMeasurable> remainingFlexMinimumChildren, Collection<FlexMeasurable> measurables, int measurableIndex) {
        super(0);
        this.remainingHeight = remainingHeight;
        this.layoutInfo = layoutInfo;
        this.proposedSize = proposedSize;
        this.childSizes = childSizes;
        this.remainingFlexMinimumChildren = remainingFlexMinimumChildren;
        this.measurables = measurables;
        this.measurableIndex = measurableIndex;
    }

    @Override
    public Object invoke() {
        measureChild();
        return Unit.INSTANCE;
    }

    public final void measureChild() {
        IntRef intRef = this.remainingHeight;
        int i = intRef.element;
        FlexMeasurable flexMeasurable = this.layoutInfo;
        // Integer.MAX_VALUE marks an unbounded budget, which the code after this block handles.
        if (i != Integer.MAX_VALUE) {
            Set set = this.remainingFlexMinimumChildren;
            ChildLayoutPredicate childLayoutPredicate = new ChildLayoutPredicate(flexMeasurable);
            // This child is dropped first so that its own minimum is not reserved against its own
            // offer.
            set.removeIf(new PredicateWrapper(childLayoutPredicate, 6));
            Iterable iterable = (Iterable) set;
            // Reserve the minimum heights of all pending flex children
            ArrayList arrayList = new ArrayList(CollectionSizeUtils.sizeOrDefault(iterable, 10));
            Iterator it = iterable.iterator();
            while (it.hasNext()) {
                arrayList.add(Integer.valueOf(((FlexMeasurable) it.next()).info.minHeight));
            }
            ArrayList arrayList2 = new ArrayList();
            Iterator it2 = arrayList.iterator();
            while (it2.hasNext()) {
                Object next = it2.next();
                if (((Number) next).intValue() != Integer.MAX_VALUE) {
                    arrayList2.add(next);
                }
            }
            // Minimums equal to Integer.MAX_VALUE were filtered out above, so an unbounded minimum
            // reserves nothing.
            int sumOf = CollectionUtils.sumOf(arrayList2);
            int size = this.measurables.size() - this.measurableIndex;
            // Example: budget 300, pending minimums 40 and 60, five measurables and index 2 give
            // (300 - 100) / 3 = 66 as the offered height. A negative share is clamped to 0.
            int max = Math.max((intRef.element - sumOf) / size, 0);
            Size childSize = OneDReader.getChildSize(flexMeasurable.measurable, new Size(this.proposedSize.getWidth(), max));
            // The child's actual height, not the offer, is charged to the shared budget, so a
            // child taller than its share leaves less for the children after it.
            this.remainingHeight.element -= childSize.getHeight();
            this.childSizes.put(flexMeasurable.measurable, childSize);
            return;
        }
        Size childSize2 = OneDReader.getChildSize(flexMeasurable.measurable, new Size(this.proposedSize.getWidth(), Integer.MAX_VALUE));
        this.childSizes.put(flexMeasurable.measurable, childSize2);
    }
}
