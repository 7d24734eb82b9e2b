/*
 * Measures one child of a flexible vertical stack into a Placeable and returns it paired with its
 * measurable, against a height budget shared through an IntRef. Unlike FlexChildMeasure, it
 * reserves minimum heights only for pending children with a lower order value. It also measures
 * through MeasureScope constraints instead of a Size. Each bounded call removes this child from
 * the shared pending set and subtracts its measured height, so later calls see a smaller budget.
 */
package stack;

import android.util.Size;

import webview.WebViewComposables;

import core.Pair;

import collections.CollectionSizeUtils;
import collections.CollectionUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.Set;

import kotlin.jvm.functions.Function0;

import measure.MeasureScope;
import measure.Placeable;

import predicates.PredicateWrapper;

import runtime.IntRef;
import runtime.LambdaBase;

public final class FlexHeightMeasure extends LambdaBase implements Function0 {

    final Size proposedSize;

    final Collection<FlexMeasurable> measurables;

    final FlexMeasurable layoutInfo;

    /**
     * Position of this child in measurables; this child and every later one split the budget.
     */
    final int index;

    final Set<FlexMeasurable> remainingFlexMinimumChildren;

    final IntRef remainingHeight;

    public FlexHeightMeasure(IntRef remainingHeight, FlexMeasurable layoutInfo, Size proposedSize, Collection<FlexMeasurable> measurables, int index, Set<FlexMeasurable> remainingFlexMinimumChildren) {
        super(0);
        this.remainingHeight = remainingHeight;
        this.layoutInfo = layoutInfo;
        this.proposedSize = proposedSize;
        this.measurables = measurables;
        this.index = index;
        this.remainingFlexMinimumChildren = remainingFlexMinimumChildren;
    }

    @Override
    public final Pair invoke() {
        IntRef intRef = this.remainingHeight;
        int i = intRef.element;
        FlexMeasurable flexMeasurable = this.layoutInfo;
        if (i != Integer.MAX_VALUE) {
            // Taken before the pending set changes; the count includes this child and those after
            // it.
            int size = this.measurables.size() - this.index;
            Set set = this.remainingFlexMinimumChildren;
            SameLayoutPredicate sameLayoutPredicate = new SameLayoutPredicate(this.layoutInfo);
            // Removes this child so that its minimum is not reserved against its own offer.
            set.removeIf(new PredicateWrapper(sameLayoutPredicate, 5));
            Collection<FlexMeasurable> collection = set;
            // Reserve the minimum heights of pending flex children ordered before this one
            ArrayList arrayList = new ArrayList();
            for (FlexMeasurable flexMeasurable2 : collection) {
                // Pending children of equal or higher order reserve nothing here.
                if (flexMeasurable2.order < flexMeasurable.order) {
                    arrayList.add(flexMeasurable2);
                }
            }
            ArrayList arrayList2 = new ArrayList(CollectionSizeUtils.sizeOrDefault(arrayList, 10));
            Iterator it = arrayList.iterator();
            while (it.hasNext()) {
                arrayList2.add(Integer.valueOf(((FlexMeasurable) it.next()).info.minHeight));
            }
            ArrayList arrayList3 = new ArrayList();
            Iterator it2 = arrayList2.iterator();
            while (it2.hasNext()) {
                Object next = it2.next();
                if (((Number) next).intValue() != Integer.MAX_VALUE) {
                    arrayList3.add(next);
                }
            }
            int sumOf = CollectionUtils.sumOf(arrayList3);
            // Example: budget 500, lower-order minimums 100 and Integer.MAX_VALUE (which is
            // dropped), four measurables and index 1 give max((500 - 100) / 3, 0) = 133. That
            // height is offered together with the proposed width.
            Placeable placeable = ((MeasureScope) flexMeasurable.measurable).measure(WebViewComposables.constraintsOf(this.proposedSize.getWidth(), Math.max((intRef.element - sumOf) / size, 0), 5));
            this.remainingHeight.element -= placeable.getMeasuredHeight();
            return new Pair(flexMeasurable.measurable, placeable);
        }
        // An unbounded budget measures with unbounded height and touches neither the pending set
        // nor the budget.
        return new Pair(flexMeasurable.measurable, ((MeasureScope) flexMeasurable.measurable).measure(WebViewComposables.constraintsOf(this.proposedSize.getWidth(), Integer.MAX_VALUE, 5)));
    }
}
