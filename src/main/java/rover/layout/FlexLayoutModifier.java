/*
 * Measures a single child as a strip. Its thickness across the axis is the spacing in pixels, and
 * its length along the axis is the incoming maximum, with any Integer.MAX_VALUE maximum replaced
 * by defaultSize. The constructor sets axis, spacing and fillsParent from the defaults mask.
 * measure, the minimum intrinsic queries and maxIntrinsicWidth all branch on axis in the same way.
 * maxIntrinsicWidth hands OneDReader a Size transform, while maxIntrinsicHeight always throws, so
 * height must come through the packed path.
 */
package rover.layout;

import android.util.Size;

import androidx.compose.ui.node.LayoutNode;

import bounds.Constraints;

import geometry.Axis;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import measure.IntrinsicMeasurable;
import measure.LayoutModifier;
import measure.Measurable;
import measure.MeasureContext;
import measure.MeasureResult;
import measure.Placeable;
import measure.PlacementScope;

import packing.OneDReader;

import unit.ConstraintsUtils;

import util.Preconditions;
import util.WebViewComposables;

public final class FlexLayoutModifier implements LayoutModifier {
    /**
     * When true, the child is measured with WebViewComposables.boundedConstraints built from the
     * derived sizes; when false, the sizes go to WebViewComposables.sizedConstraints.
     */
    public final boolean exactSize;

    /**
     * Null when bit 2 is set. Null acts like HORIZONTAL for width and like VERTICAL for height, so
     * both sides take the incoming maxima.
     */
    public final Axis axis;
    /**
     * Always 10 from this constructor. It is converted with roundToPx wherever a maximum is
     * Integer.MAX_VALUE.
     */
    public final float defaultSize;
    /**
     * Thickness of the strip across the axis, converted to pixels by roundToPx; for example 1.5 at
     * density 2 gives 3. It is 0 when bit 8 is set.
     */
    public final float spacing;
    /**
     * True only when bit 0x10 is clear. It chooses between centring the child in the measured box
     * and placing it at the origin.
     */
    public final boolean fillsParent;

    // Bits set in defaultsMask leave a parameter at its default: 2 = axis, 8 = spacing, 0x10 = fillsParent.
    public FlexLayoutModifier(boolean exactSize, Axis axis, float spacing, int defaultsMask) {
        this.exactSize = exactSize;
        this.axis = (defaultsMask & 2) != 0 ? null : axis;
        this.defaultSize = 10;
        this.spacing = (defaultsMask & 8) != 0 ? 0 : spacing;
        this.fillsParent = (defaultsMask & 0x10) == 0;
    }

    @Override
    public MeasureResult measure(MeasureContext measure, Measurable measurable, long j) {
        Intrinsics.checkNotNullParameter(measurable, "measurable");

        int maxWidth;

        // Width: a vertical strip is spacing pixels wide, and a horizontal or null axis takes the
        // incoming maximum width. Any other axis value throws NoWhenBranchMatchedException.
        if (this.axis != null) {
            if (this.axis == Axis.VERTICAL) {
                maxWidth = measure.roundToPx(this.spacing);
            } else if (this.axis != Axis.HORIZONTAL) {
                throw new NoWhenBranchMatchedException();
            } else {
                maxWidth = ConstraintsUtils.maxWidth(j);
            }
        } else {
            maxWidth = ConstraintsUtils.maxWidth(j);

        }

        int maxHeight;

        // Height mirrors width: a horizontal strip is spacing pixels tall, and otherwise the
        // incoming maximum height is used.
        if (this.axis == null || this.axis == Axis.VERTICAL) {
            maxHeight = ConstraintsUtils.maxHeight(j);
        } else if (this.axis != Axis.HORIZONTAL) {
            throw new NoWhenBranchMatchedException();
        } else {
            maxHeight = measure.roundToPx(this.spacing);
        }
        long sizedConstraints;
        // Unbounded maxima become defaultSize in pixels, so density 2 turns Integer.MAX_VALUE into
        // 20 before a fixed size is built.
        if (this.exactSize) {
            if (maxWidth == Integer.MAX_VALUE) {
                maxWidth = measure.roundToPx(this.defaultSize);
            }
            if (maxHeight == Integer.MAX_VALUE) {
                maxHeight = measure.roundToPx(this.defaultSize);
            }
            // A negative width or height, such as one from a negative spacing, is reported through
            // Preconditions with both values in the message.
            if (maxWidth < 0 || maxHeight < 0) {
                Preconditions.throwIllegalArgumentException("width(" + maxWidth + ") and height(" + maxHeight + ") must be >= 0");
                throw null;
            }
            sizedConstraints = WebViewComposables.boundedConstraints(maxWidth, maxWidth, maxHeight, maxHeight);
        } else {
            // Without exactSize, the same Integer.MAX_VALUE to defaultSize swap is done inline
            // before the constraints are built.
            sizedConstraints = WebViewComposables.sizedConstraints(maxWidth == Integer.MAX_VALUE ? measure.roundToPx(this.defaultSize) : maxWidth, maxHeight == Integer.MAX_VALUE ? measure.roundToPx(this.defaultSize) : maxHeight, 5);
        }

        // The child is measured once here, and the placement lambda captures its Placeable.
        Placeable placeable = measurable.measure(sizedConstraints);

        // The reported size is the maximum of the derived constraints, not the child's own size,
        // so a smaller child leaves room around it.
        return MeasureContext.layout(measure, ConstraintsUtils.maxWidth(sizedConstraints), ConstraintsUtils.maxHeight(sizedConstraints), (Function1<PlacementScope, Unit>) layout -> {
            Intrinsics.checkNotNullParameter(layout, "$this$layout");

            // Centring halves the leftover with integer division. A 300 by 4 box and a 200 by 4
            // child give x = 50, y = 0, and an odd leftover of 5 gives 2.
            if (fillsParent) {
                layout.place(placeable, (ConstraintsUtils.maxWidth(sizedConstraints) - placeable.getWidth()) / 2, (ConstraintsUtils.maxHeight(sizedConstraints) - placeable.getHeight()) / 2, 0.0f);
            } else {
                layout.place(placeable, 0, 0, 0.0f);

            }
            return Unit.INSTANCE;
        });
    }

    @Override
    public int minIntrinsicHeight(LayoutNode layoutNode, IntrinsicMeasurable measurable, int i) {
        Intrinsics.checkNotNullParameter(measurable, "measurable");
        // minIntrinsicSize receives a Constraints supplier, not a value. For a horizontal strip
        // both arguments are the spacing in pixels; otherwise they are 0 and Integer.MAX_VALUE.
        return OneDReader.minIntrinsicSize(layoutNode, new Function0() {

            @Override
            public Constraints invoke() {
                Constraints constraints;
                if (axis == null || axis == Axis.VERTICAL) {
                    constraints = new Constraints(0, Integer.MAX_VALUE, 1);
                } else if (axis != Axis.HORIZONTAL) {
                    throw new NoWhenBranchMatchedException();
                } else {
                    constraints = new Constraints(layoutNode.roundToPx(spacing), layoutNode.roundToPx(spacing), 1);
                }
                return constraints;
            }
        });
    }

    @Override
    public int maxIntrinsicHeight(LayoutNode node, IntrinsicMeasurable measurable, int i) {
        Intrinsics.checkNotNullParameter(measurable, "measurable");
        // Always throws IllegalStateException; as the message says, only the packed intrinsics are
        // supported here.
        throw new IllegalStateException("Only call the Rover overloaded packed intrinsics methods on Rover measurables, maxIntrinsicHeight is not used");
    }

    @Override
    public int minIntrinsicWidth(LayoutNode node, IntrinsicMeasurable measurable, int i) {
        Intrinsics.checkNotNullParameter(measurable, "measurable");
        // Mirrors minIntrinsicHeight with the axes swapped, so a vertical strip fixes both
        // arguments at the spacing in pixels.
        return OneDReader.minIntrinsicSize(node, (Function0) new Function0() {
            @Override
            public Constraints invoke() {
                Constraints constraints;
                if (axis == null || axis == Axis.HORIZONTAL) {
                    constraints = new Constraints(0, Integer.MAX_VALUE, 1);
                } else if (axis != Axis.VERTICAL) {
                    throw new NoWhenBranchMatchedException();
                } else {
                    constraints = new Constraints(node.roundToPx(spacing), node.roundToPx(spacing), 1);
                }
                return constraints;
            }
        });
    }

    @Override
    public int maxIntrinsicWidth(LayoutNode node, IntrinsicMeasurable measurable, int i) {
        Intrinsics.checkNotNullParameter(measurable, "measurable");
        // The transform maps the child's Size to the modifier's Size. The side across the axis
        // becomes spacing pixels, and the other side keeps its value unless it is
        // Integer.MAX_VALUE, which becomes defaultSize. For example, HORIZONTAL with spacing 2 at
        // density 2 turns 120 by Integer.MAX_VALUE into 120 by 4.
        return OneDReader.maxIntrinsicSize(node, i, (Function1<Size, Size>) firstSize -> {
            Intrinsics.checkNotNullParameter(firstSize, "<name for destructuring parameter 0>");

            int width = firstSize.getWidth();
            int height = firstSize.getHeight();

            if (axis != null && axis != Axis.HORIZONTAL) {
                if (axis != Axis.VERTICAL) {
                    throw new NoWhenBranchMatchedException();
                }
                width = node.roundToPx(spacing);
            } else {
                if (width == Integer.MAX_VALUE) {
                    width = node.roundToPx(defaultSize);
                }
            }

            // Height: a horizontal strip takes the spacing. A null or vertical axis keeps the
            // child's height, replacing Integer.MAX_VALUE with defaultSize.
            if (axis == null || axis != Axis.HORIZONTAL) {
                if (axis != null && axis != Axis.VERTICAL) {
                    throw new NoWhenBranchMatchedException();
                } else if (height == Integer.MAX_VALUE) {
                    height = node.roundToPx(defaultSize);
                }
            } else
            {
                height = node.roundToPx(spacing);
            }

        return new Size(width, height);
        });
    }
}
