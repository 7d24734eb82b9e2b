/*
 * Suspension frame for StateLoader.load. On resume it stores the result, sets the sign bit of
 * label and calls load again with null for both leading arguments, so the resumed call takes its
 * state from this frame.
 */
package app.layout2;

import coroutines.Continuation;

import continuations.ContinuationImpl;

public final class LoadContinuation extends ContinuationImpl {
    final StateLoader owner;
    Object saved;
    Object result;
    int label;

    public LoadContinuation(StateLoader owner, Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.owner.load(null, null, this);
    }
}
