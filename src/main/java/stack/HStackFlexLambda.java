/*
 * Deferred call that computes horizontal flex constraints for the captured measurables with the
 * given spacing in pixels; StackMeasurePolicy.minIntrinsicWidth passes it to
 * OneDReader.packIntrinsicFlex for a row stack. The constructor only casts the list and keeps it
 * as given.
 */
package stack;

import java.util.List;

import ke.ComposeCards;

import az.Constraints;

import ex.Axis;

import kotlin.jvm.functions.Function0;

import s2.Measurable;

import uy.LambdaBase;

public final class HStackFlexLambda extends LambdaBase implements Function0 {
    final List<Measurable> $measurables;
    final int $spacingAsPx;

    public HStackFlexLambda(List<? extends Measurable> measurables, int spacingAsPx) {
        super(0);
        this.$measurables = (List<Measurable>) measurables;
        this.$spacingAsPx = spacingAsPx;
    }

    @Override
    public final Constraints invoke() {
        return ComposeCards.flexConstraints(Axis.HORIZONTAL, this.$measurables, this.$spacingAsPx);
    }
}
