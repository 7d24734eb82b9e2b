package app.pipeline;

import coroutines.Continuation;

import coroutinesimpl.ContinuationImpl;

public final class StepOneContinuation extends ContinuationImpl {
    int label;
    Object result;
    Object savedState;
    final Cache2 cache;

    public StepOneContinuation(Cache2 cache, Continuation<? super StepOneContinuation> continuation) {
        super((Continuation) continuation);
        this.cache = cache;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit in label marks this continuation as resumed when deleteAccount is
        // entered again with it.
        this.label |= Integer.MIN_VALUE;
        return this.cache.deleteAccount(this);
    }
}
