/*
 * Holds the suspend state of Cache2.fetchUserInfo. When resumed, it saves the result, sets the
 * sign bit of label, and enters fetchUserInfo again with a null first argument and itself.
 */
package app.pipeline;

import coroutines.Continuation;

import coroutinesimpl.ContinuationImpl;

public final class StepTwoContinuation extends ContinuationImpl {
    int label;
    Object result;
    final Cache2 cache;

    public StepTwoContinuation(Cache2 cache, Continuation<? super StepTwoContinuation> continuation) {
        super((Continuation) continuation);
        this.cache = cache;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.cache.fetchUserInfo(null, this);
    }
}
