/*
 * Sizes a box from the incoming maxima along the axis and zero across it, with any
 * Integer.MAX_VALUE maximum replaced by defaultSize in pixels, then places each child inside. The
 * intrinsic queries follow the same axis rules. Minimum queries hand OneDReader a Constraints
 * supplier, maxIntrinsicWidth hands it a Size transform, and maxIntrinsicHeight always throws. A
 * null axis acts as HORIZONTAL for width and as VERTICAL for height, so both sides take the
 * incoming maxima.
 */
package rover.layout;

import android.util.Size;

import androidx.compose.ui.layout.MeasurePolicy;

import bounds.Constraints;

import geometry.Axis;

import java.util.Iterator;
import java.util.List;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import measure.IntrinsicMeasureScope;
import measure.Measurable;
import measure.MeasureContext;
import measure.MeasureResult;
import measure.Placeable;
import measure.PlacementScope;

import packing.OneDReader;

import unit.ConstraintsUtils;

import util.Preconditions;
import util.WebViewComposables;

public final class FlexMeasurePolicy implements MeasurePolicy {
    public final Axis axis;
    /**
     * Chooses WebViewComposables.boundedConstraints over sizedConstraints when building the
     * constraints the children are measured with.
     */
    public final boolean exactSize;
    /**
     * Size in dp-like units, converted by roundToPx, that replaces any maximum equal to
     * Integer.MAX_VALUE.
     */
    public final float defaultSize;

    public FlexMeasurePolicy(Axis axis, boolean exactSize, float defaultSize) {
        this.axis = axis;
        this.exactSize = exactSize;
        this.defaultSize = defaultSize;
    }

    @Override
    public int minIntrinsicWidth(IntrinsicMeasureScope scope, List measurables, int height) {
        Intrinsics.checkNotNullParameter(scope, "<this>");
        return OneDReader.minIntrinsicSize(scope, (Function0) new Function0() {
            @Override
            public Constraints invoke() {
                Constraints constraints;
                // A vertical axis fixes the width with both arguments 0; otherwise 0 and
                // Integer.MAX_VALUE are passed.
                if (axis == null || axis == Axis.HORIZONTAL) {
                    constraints = new Constraints(0, Integer.MAX_VALUE, 1);
                } else if (axis != Axis.VERTICAL) {
                    throw new NoWhenBranchMatchedException();
                } else {

                    constraints = new Constraints(0, 0, 1);
                }
                return constraints;
            }
        });
    }

    @Override
    public int minIntrinsicHeight(IntrinsicMeasureScope scope, List measurables, int width) {
        Intrinsics.checkNotNullParameter(scope, "<this>");
        return OneDReader.minIntrinsicSize(scope, (Function0) new Function0() {
            @Override
            public Constraints invoke() {
                Constraints constraints;
                // Same rule with the axes swapped: a horizontal axis gets both arguments 0.
                if (axis == null || axis == Axis.VERTICAL) {
                    constraints = new Constraints(0, Integer.MAX_VALUE, 1);
                } else if (axis != Axis.HORIZONTAL) {
                    throw new NoWhenBranchMatchedException();
                } else {
                    constraints = new Constraints(0, 0, 1);
                }
                return constraints;
            }
        });
    }

    @Override
    public int maxIntrinsicWidth(IntrinsicMeasureScope scope, List measurables, int availableHeight) {
        Intrinsics.checkNotNullParameter(scope, "<this>");

        // Maps the child's Size: the side across the axis becomes 0, and the other keeps its value
        // unless it is Integer.MAX_VALUE, which becomes defaultSize. For example, VERTICAL with
        // defaultSize 10 at density 3 turns 50 by Integer.MAX_VALUE into 0 by 30.
        return OneDReader.maxIntrinsicSize(scope, availableHeight, (Function1<Size, Size>) firstSize -> {
            Intrinsics.checkNotNullParameter(firstSize, "<name for destructuring parameter 0>");

            int width = firstSize.getWidth();
            int height = firstSize.getHeight();

            if (axis == null || axis == Axis.HORIZONTAL) {
                if (width == Integer.MAX_VALUE) {
                    width = scope.roundToPx(defaultSize);
                }
            } else if (axis == Axis.VERTICAL) {
                width = 0;
            } else {
                // This branch is reached only for an axis other than the two handled, and then
                // always throws.
                if (axis != Axis.VERTICAL) {
                    throw new NoWhenBranchMatchedException();
                }
            }

            // Height: a horizontal axis gives 0, and a null or vertical axis keeps the child's
            // height with the same Integer.MAX_VALUE swap.
            if (axis != null && axis != Axis.VERTICAL) {
                if (axis == Axis.HORIZONTAL) {
                    height = 0;
                } else {
                    throw new NoWhenBranchMatchedException();
                }
            } else {
                if (height == Integer.MAX_VALUE) {
                    height = scope.roundToPx(defaultSize);
                }
            }

            return new Size(width, height);
        });
    }

    @Override
    public int maxIntrinsicHeight(IntrinsicMeasureScope scope, List measurables, int width) {
        Intrinsics.checkNotNullParameter(scope, "<this>");
        // Always throws IllegalStateException; only the packed intrinsics are supported here.
        throw new IllegalStateException("Only call the Rover overloaded packed intrinsics methods on Rover measurables, maxIntrinsicHeight is not used");
    }

    @Override
    public MeasureResult measure_3p2s80s(MeasureContext measure, List measurables, long j) {
        Intrinsics.checkNotNullParameter(measure, "$this$measure");
        Intrinsics.checkNotNullParameter(measurables, "measurables");

        int widthValue;
        // The side across the axis is 0, not a spacing: VERTICAL gives width 0 and HORIZONTAL
        // gives height 0. The other side takes the incoming maximum.
        if (axis != null) {
            if (axis == Axis.VERTICAL) {
                widthValue = 0;
            } else if (axis != Axis.HORIZONTAL) {
                throw new NoWhenBranchMatchedException();
            } else {
                widthValue = ConstraintsUtils.maxWidth(j);
            }
        } else {
            widthValue = ConstraintsUtils.maxWidth(j);
        }

        int heightValue;
        if (axis == null || axis == Axis.VERTICAL) {
            heightValue = ConstraintsUtils.maxHeight(j);
        } else if (axis != Axis.HORIZONTAL) {
            throw new NoWhenBranchMatchedException();
        } else {
            heightValue = 0;
        }

        long sizedConstraints;
        // With exactSize, unbounded maxima become defaultSize in pixels, and negative sizes are
        // reported through Preconditions with both values.
        if (exactSize) {
            if (widthValue == Integer.MAX_VALUE) {
                widthValue = measure.roundToPx(defaultSize);
            }
            if (heightValue == Integer.MAX_VALUE) {
                heightValue = measure.roundToPx(defaultSize);
            }
            if (widthValue < 0 || heightValue < 0) {
                Preconditions.throwIllegalArgumentException("width(" + widthValue + ") and height(" + heightValue + ") must be >= 0");
                throw null;
            }
            sizedConstraints = WebViewComposables.boundedConstraints(widthValue, widthValue, heightValue, heightValue);
        } else {
            // Otherwise the same swap is done inline and the sizes go to sizedConstraints.
            sizedConstraints = WebViewComposables.sizedConstraints(widthValue == Integer.MAX_VALUE ? measure.roundToPx(defaultSize) : widthValue, heightValue == Integer.MAX_VALUE ? measure.roundToPx(defaultSize) : heightValue, 5);
        }

        // The lambda can capture only an effectively final local, and sizedConstraints is assigned
        // in two branches, so it is copied here.
        long finalSizedConstraints = sizedConstraints;

        // The layout reports the maxima of the derived constraints. Children are measured inside
        // the placement block, each with the same constraints.
        return MeasureContext.layout(measure, ConstraintsUtils.maxWidth(sizedConstraints), ConstraintsUtils.maxHeight(sizedConstraints), (Function1<PlacementScope, Unit>) layout -> {
            Intrinsics.checkNotNullParameter(layout, "$this$layout");
            Iterator measurable = measurables.iterator();
            while (measurable.hasNext()) {
                Placeable placeable = ((Measurable) measurable.next()).measure(finalSizedConstraints);
                // Each child is offset by half the difference between its getWidth() and
                // measuredWidth, and likewise for height. Equal values give an offset of 0, and an
                // odd difference of 3 gives 1.
                layout.place(placeable, (placeable.getWidth() - placeable.measuredWidth) / 2, (placeable.getHeight() - placeable.measuredHeight) / 2, 0.0f);
            }
            return Unit.INSTANCE;
        });
    }
}
