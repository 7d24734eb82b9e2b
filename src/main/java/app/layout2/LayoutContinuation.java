/*
 * Suspension frame for SizeConstraintModifier.resolveConstraints. On resume it stores the result,
 * sets the sign bit of label and calls resolveConstraints again with itself so the work continues.
 */
package app.layout2;

import coroutines.Continuation;

import continuations.ContinuationImpl;

public final class LayoutContinuation extends ContinuationImpl {
    final SizeConstraintModifier owner;

    int label;
    Object result;

    public LayoutContinuation(SizeConstraintModifier owner, Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.owner.resolveConstraints(this);
    }
}
