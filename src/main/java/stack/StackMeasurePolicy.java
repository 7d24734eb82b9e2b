/*
 * Measure policy for a one-axis stack: an axis value of 0 lays children out in a row and any other
 * value in a column. Measuring splits the children into flex groups, resolves a target size from
 * the incoming maximum constraints and removes the spacing for every gap from the main-axis
 * budget. Each child is then measured in group order through a per-child lambda that shares that
 * budget and the set of unmeasured children. The results are put back in input order: the
 * cross-axis size is the largest child and the main-axis size is the sum of the children plus
 * spacing, and a placement lambda receives the placeables. The intrinsic queries delegate to
 * OneDReader inside trace sections, except max intrinsic height, which throws.
 */
package stack;

import android.os.Trace;
import android.util.Size;

import androidx.compose.ui.layout.MeasurePolicy;

import cl.OneDReader;

import ex.Alignment;

import fd.FlexSizing;

import fy.Pair2;

import gy.CollectionCapacityUtils;
import gy.CollectionSizeUtils;
import gy.CollectionUtils;
import gy.CollectionsIndexUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.NoSuchElementException;
import java.util.Set;

import ke.ComposeCards;

import lh.FlexLayouts;

import s2.IntrinsicMeasureScope;
import s2.MeasureContext;
import s2.MeasureResult;
import s2.MeasureScope;
import s2.Placeable;

import u3.ConstraintUtils;

import uy.IntRef;
import uy.Intrinsics;

public final class StackMeasurePolicy implements MeasurePolicy {
    /**
     * Selects the direction: 0 is horizontal and every other value vertical.
     */
    public final int axis;
    /**
     * Passed unchanged to the placement lambda on both axes.
     */
    public final Alignment $arrangement;
    /**
     * Gap between adjacent children along the main axis, in pixels; measure and the intrinsic
     * lambdas both use it.
     */
    public final int $spacing;

    /**
     * Parameters arrive in a different order from the fields: spacing, alignment, then axis.
     */
    public StackMeasurePolicy(int spacing, Alignment alignment, int axis) {
        this.axis = axis;
        this.$spacing = spacing;
        this.$arrangement = alignment;
    }

    @Override
    public final MeasureResult measure_3p2s80s(MeasureContext measureScope, List measurables, long j) {
        switch (this.axis) {
            case 0: {
                Intrinsics.checkNotNullParameter(measureScope, "$this$measure");
                Intrinsics.checkNotNullParameter(measurables, "measurables");
                MeasureResult measureResultU;
                // With no children the layout is 0 by 0 with EmptyHorizontalPlacementBlock, and no
                // trace section is opened.
                if (!measurables.isEmpty()) {
                    Trace.beginSection("HStackLayer::measure");
                    // Each group is a collection of FlexMeasurable; groups are measured in the
                    // order returned here, which decides who draws on the shared budget first.
                    ArrayList groups = ComposeCards.horizontalFlexGroups((Collection) measurables);
                    Size size = new Size(ConstraintUtils.maxWidth(j), ConstraintUtils.maxHeight(j));
                    int i = this.$spacing;
                    Size resolvedSize = FlexSizing.resolveSize(size, groups, i);
                    Iterator it = groups.iterator();
                    // Counts children across all groups so the spacing covers every gap; e.g. 4
                    // children at spacing 8 reserve 3 x 8 = 24.
                    int size2 = 0;
                    while (it.hasNext()) {
                        size2 += ((Collection) it.next()).size();
                    }
                    int iMax = Math.max((size2 - 1) * i, 0);
                    // Width left for the children once the spacing between all of them is taken off
                    IntRef intRef = new IntRef();
                    // An unbounded width stays MAX_VALUE so the child lambdas take their unbounded
                    // path, rather than having spacing subtracted from it.
                    intRef.element = resolvedSize.getWidth() == Integer.MAX_VALUE ? Integer.MAX_VALUE : resolvedSize.getWidth() - iMax;
                    // Flat mutable set of every flex child not yet measured; each child lambda
                    // removes its own entry, so children still waiting keep their minimum widths
                    // reserved while earlier ones measure.
                    Set remainingChildren = CollectionUtils.toMutableSet(CollectionSizeUtils.flatten(groups));
                    ArrayList arrayList = new ArrayList();
                    Iterator it2 = groups.iterator();
                    while (it2.hasNext()) {
                        Collection collection = (Collection) it2.next();
                        ArrayList arrayList2 = new ArrayList(CollectionSizeUtils.collectionSizeOrDefault(collection, 10));
                        int index = 0;
                        for (Object obj : collection) {
                            int nextIndex = index + 1;
                            // Guards the per-group index against int overflow before it is passed
                            // as the child's position in its group.
                            if (index < 0) {
                                CollectionsIndexUtils.throwIndexOverflow();
                                throw null;
                            }
                            FlexMeasurable flexMeasurable = (FlexMeasurable) obj;
                            // The lambda's result is cast to the pair of measurable and Placeable;
                            // the shared IntRef and set carry the budget from one child to the
                            // next.
                            arrayList2.add((Pair2) OneDReader.runMeasure((MeasureScope) flexMeasurable.measurable, new FlexChildMeasureLambda(intRef, flexMeasurable, resolvedSize, collection, index, remainingChildren)));
                            index = nextIndex;
                        }
                        CollectionUtils.addAllTo(arrayList2, arrayList);
                    }
                    // Map from measurable to Placeable, sized for the results with a floor of 16
                    // slots.
                    int capacity = CollectionCapacityUtils.mapCapacity(CollectionSizeUtils.collectionSizeOrDefault(arrayList, 10));
                    if (capacity < 16) {
                        capacity = 16;
                    }
                    LinkedHashMap linkedHashMap = new LinkedHashMap(capacity);
                    Iterator it3 = arrayList.iterator();
                    while (it3.hasNext()) {
                        Pair2 pair2 = (Pair2) it3.next();
                        linkedHashMap.put(pair2.getFirst(), pair2.getSecond());
                    }
                    // Walks the original measurables so placeables come out in input order rather
                    // than group order; a measurable with no entry in the map is skipped.
                    Iterable iterable = measurables;
                    ArrayList arrayList3 = new ArrayList();
                    Iterator it4 = iterable.iterator();
                    while (it4.hasNext()) {
                        Placeable placeable = (Placeable) linkedHashMap.get(it4.next());
                        if (placeable != null) {
                            arrayList3.add(placeable);
                        }
                    }
                    Iterator it5 = arrayList3.iterator();
                    // Reached only when no input measurable matched a measured one.
                    if (!it5.hasNext()) {
                        throw new NoSuchElementException();
                    }
                    // Layout height is the tallest child.
                    int maxHeight = ((Placeable) it5.next()).getHeight();
                    while (it5.hasNext()) {
                        int childHeight = ((Placeable) it5.next()).getHeight();
                        if (maxHeight < childHeight) {
                            maxHeight = childHeight;
                        }
                    }
                    Iterator it6 = arrayList3.iterator();
                    int totalWidth = 0;
                    int layoutWidth;
                    // Sums child widths; one MAX_VALUE width makes the whole row unbounded and
                    // ends the sum at once. Otherwise a gap is added between placed children, e.g.
                    // widths 50 and 70 at spacing 8 give 50 + 70 + 8 = 128.
                    while (true) {
                        if (!it6.hasNext()) {
                            layoutWidth = Math.max((CollectionUtils.count(arrayList3) - 1) * i, 0) + totalWidth;
                            break;
                        }
                        int childWidth = ((Placeable) it6.next()).getWidth();
                        if (childWidth == Integer.MAX_VALUE) {
                            layoutWidth = Integer.MAX_VALUE;
                            break;
                        }
                        totalWidth += childWidth;
                    }
                    // UserInfo receives the placeables in input order with the arrangement, the
                    // row height and the spacing.
                    measureResultU = MeasureContext.layout(measureScope, layoutWidth, maxHeight, new UserInfo(arrayList3, this.$arrangement, maxHeight, i));
                    Trace.endSection();
                    return measureResultU;
                }
                measureResultU = MeasureContext.layout(measureScope, 0, 0, EmptyHorizontalPlacementBlock.INSTANCE);
                return measureResultU;
            }
            default: {
                Intrinsics.checkNotNullParameter(measureScope, "$this$measure");
                Intrinsics.checkNotNullParameter(measurables, "measurables");
                MeasureResult measureResultU2;
                if (!measurables.isEmpty()) {
                    // Column branch: the row steps with width and height swapped, using
                    // FlexLayouts.resolveSize and a FlexHeightMeasure per child.
                    Trace.beginSection("VStackLayer::measure");
                    ArrayList groups2 = ComposeCards.verticalFlexGroups((Collection) measurables);
                    Size size3 = new Size(ConstraintUtils.maxWidth(j), ConstraintUtils.maxHeight(j));
                    int i3 = this.$spacing;
                    Size resolvedSize2 = FlexLayouts.resolveSize(size3, groups2, i3);
                    Iterator it7 = groups2.iterator();
                    int size4 = 0;
                    while (it7.hasNext()) {
                        size4 += ((Collection) it7.next()).size();
                    }
                    int iMax4 = Math.max((size4 - 1) * i3, 0);
                    // Height left for the children once the spacing between all of them is taken off
                    IntRef intRef2 = new IntRef();
                    // An unbounded height stays MAX_VALUE; otherwise the gaps are taken off, e.g.
                    // 3 children at spacing 10 leave the resolved height minus 20 as the shared
                    // budget.
                    intRef2.element = resolvedSize2.getHeight() == Integer.MAX_VALUE ? Integer.MAX_VALUE : resolvedSize2.getHeight() - iMax4;
                    Set remainingChildren2 = CollectionUtils.toMutableSet(CollectionSizeUtils.flatten(groups2));
                    ArrayList arrayList4 = new ArrayList();
                    Iterator it8 = groups2.iterator();
                    while (it8.hasNext()) {
                        Collection collection2 = (Collection) it8.next();
                        ArrayList arrayList5 = new ArrayList(CollectionSizeUtils.collectionSizeOrDefault(collection2, 10));
                        int index2 = 0;
                        for (Object obj2 : collection2) {
                            int nextIndex2 = index2 + 1;
                            if (index2 < 0) {
                                CollectionsIndexUtils.throwIndexOverflow();
                                throw null;
                            }
                            FlexMeasurable flexMeasurable2 = (FlexMeasurable) obj2;
                            // Each FlexHeightMeasure gets the same shared budget, resolved size,
                            // group, index and remaining set as its row counterpart.
                            arrayList5.add((Pair2) OneDReader.runMeasure((MeasureScope) flexMeasurable2.measurable, new FlexHeightMeasure(intRef2, flexMeasurable2, resolvedSize2, collection2, index2, remainingChildren2)));
                            index2 = nextIndex2;
                        }
                        CollectionUtils.addAllTo(arrayList5, arrayList4);
                    }
                    int capacity2 = CollectionCapacityUtils.mapCapacity(CollectionSizeUtils.collectionSizeOrDefault(arrayList4, 10));
                    if (capacity2 < 16) {
                        capacity2 = 16;
                    }
                    LinkedHashMap linkedHashMap2 = new LinkedHashMap(capacity2);
                    Iterator it9 = arrayList4.iterator();
                    while (it9.hasNext()) {
                        Pair2 pair22 = (Pair2) it9.next();
                        linkedHashMap2.put(pair22.getFirst(), pair22.getSecond());
                    }
                    Iterable iterable2 = measurables;
                    ArrayList arrayList6 = new ArrayList();
                    Iterator it10 = iterable2.iterator();
                    while (it10.hasNext()) {
                        // Placeables are put back in input order; unmatched measurables are
                        // dropped.
                        Placeable placeable2 = (Placeable) linkedHashMap2.get(it10.next());
                        if (placeable2 != null) {
                            arrayList6.add(placeable2);
                        }
                    }
                    Iterator it11 = arrayList6.iterator();
                    if (!it11.hasNext()) {
                        throw new NoSuchElementException();
                    }
                    // Column width is the widest child.
                    int maxWidth = ((Placeable) it11.next()).getWidth();
                    while (it11.hasNext()) {
                        int childWidth2 = ((Placeable) it11.next()).getWidth();
                        if (maxWidth < childWidth2) {
                            maxWidth = childWidth2;
                        }
                    }
                    Iterator it12 = arrayList6.iterator();
                    int totalHeight = 0;
                    int layoutHeight;
                    // Height is summed like the row width: a single MAX_VALUE child makes the
                    // column unbounded, otherwise gaps between placed children are added.
                    while (true) {
                        if (!it12.hasNext()) {
                            layoutHeight = Math.max((CollectionUtils.count(arrayList6) - 1) * i3, 0) + totalHeight;
                            break;
                        }
                        int childHeight2 = ((Placeable) it12.next()).getHeight();
                        if (childHeight2 == Integer.MAX_VALUE) {
                            layoutHeight = Integer.MAX_VALUE;
                            break;
                        }
                        totalHeight += childHeight2;
                    }
                    // VStackPlacementLambda gets the placeables, the arrangement, the column width
                    // and the spacing.
                    measureResultU2 = MeasureContext.layout(measureScope, maxWidth, layoutHeight, new VStackPlacementLambda(arrayList6, this.$arrangement, maxWidth, i3));
                    Trace.endSection();
                    return measureResultU2;
                }
                // With no children the column is 0 by 0 with EmptyLayoutBlock and no trace
                // section.
                measureResultU2 = MeasureContext.layout(measureScope, 0, 0, EmptyLayoutBlock.INSTANCE);
                return measureResultU2;
            }
        }
    }

    @Override
    public final int maxIntrinsicHeight(IntrinsicMeasureScope intrinsicMeasureScope, List measurables, int width) {
        switch (this.axis) {
            case 0:
                Intrinsics.checkNotNullParameter(intrinsicMeasureScope, "<this>");
                throw new IllegalStateException("Only call the Rover overloaded packed intrinsics methods on Rover measurables, maxIntrinsicHeight is not used");
            default:
                Intrinsics.checkNotNullParameter(intrinsicMeasureScope, "<this>");
                throw new IllegalStateException("Only call the Rover overloaded packed intrinsics methods on Rover measurables, maxIntrinsicHeight is not used");
        }
    }

    @Override
    public final int maxIntrinsicWidth(IntrinsicMeasureScope intrinsicMeasureScope, List measurables, int height) {
        switch (this.axis) {
            case 0:
                Intrinsics.checkNotNullParameter(intrinsicMeasureScope, "<this>");
                Trace.beginSection("HStackLayer::intrinsicMeasure");
                try {
                    return OneDReader.packIntrinsicSize(intrinsicMeasureScope, height, new HStackIntrinsicLambda(measurables, this.$spacing));
                } finally {
                    Trace.endSection();
                }
            default:
                Intrinsics.checkNotNullParameter(intrinsicMeasureScope, "<this>");
                Trace.beginSection("VStackLayer::intrinsicMeasure");
                try {
                    return OneDReader.packIntrinsicSize(intrinsicMeasureScope, height, new StackedSizeMeasure(measurables, this.$spacing));
                } finally {
                    Trace.endSection();
                }
        }
    }

    @Override
    public final int minIntrinsicHeight(IntrinsicMeasureScope intrinsicMeasureScope, List measurables, int width) {
        switch (this.axis) {
            case 0:
                Intrinsics.checkNotNullParameter(intrinsicMeasureScope, "<this>");
                Trace.beginSection("HStackLayer::intrinsicMeasure::verticalFlex");
                try {
                    return OneDReader.packIntrinsicFlex(intrinsicMeasureScope, new ForYouPage(measurables));
                } finally {
                    Trace.endSection();
                }
            default:
                Intrinsics.checkNotNullParameter(intrinsicMeasureScope, "<this>");
                Trace.beginSection("VStackLayer::intrinsicMeasure::verticalFlex");
                try {
                    return OneDReader.packIntrinsicFlex(intrinsicMeasureScope, new VStackFlexHeightLambda(measurables, this.$spacing));
                } finally {
                    Trace.endSection();
                }
        }
    }

    @Override
    public final int minIntrinsicWidth(IntrinsicMeasureScope intrinsicMeasureScope, List measurables, int height) {
        switch (this.axis) {
            case 0:
                Intrinsics.checkNotNullParameter(intrinsicMeasureScope, "<this>");
                Trace.beginSection("HStackLayer::intrinsicMeasure::horizontalFlex");
                try {
                    return OneDReader.packIntrinsicFlex(intrinsicMeasureScope, new HStackFlexLambda(measurables, this.$spacing));
                } finally {
                    Trace.endSection();
                }
            default:
                Intrinsics.checkNotNullParameter(intrinsicMeasureScope, "<this>");
                Trace.beginSection("VStackLayer::intrinsicMeasure::horizontalFlex");
                try {
                    return OneDReader.packIntrinsicFlex(intrinsicMeasureScope, new VStackFlexWidthLambda(measurables));
                } finally {
                    Trace.endSection();
                }
        }
    }
}
