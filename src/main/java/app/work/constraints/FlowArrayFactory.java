/*
 * Supplies the array used when combining constraint state flows, with one slot per flow.
 */
package app.work.constraints;

import flow.Flow;

import jvm.LambdaBase;

import kotlin.jvm.functions.Function0;

public final class FlowArrayFactory extends LambdaBase implements Function0 {
    final Flow[] $flowArray;

    public FlowArrayFactory(Flow[] flows) {
        super(0);
        this.$flowArray = flows;
    }

    @Override
    public final Object[] invoke() {
        // The length matches the flow count, so three flows give a three-slot ConstraintState
        // array.
        return new ConstraintState[this.$flowArray.length];
    }
}
