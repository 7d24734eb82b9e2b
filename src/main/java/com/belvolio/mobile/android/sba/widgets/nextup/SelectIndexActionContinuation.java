package com.belvolio.mobile.android.sba.widgets.nextup;

import coroutines.Continuation;
import continuations.ContinuationImpl;

public final class SelectIndexActionContinuation extends ContinuationImpl {
    final SelectIndexAction action;
    Object result;
    int label;
    Object firstState;
    Object secondState;

    public SelectIndexActionContinuation(final SelectIndexAction action, final Continuation<? super SelectIndexActionContinuation> continuation) {
        super((Continuation)continuation);
        this.action = action;
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        // Marking label with the top bit lets onAction detect that it is resuming and reuse
        // this object.
        this.label |= Integer.MIN_VALUE;
        // The nulls fill the parameter slots; firstState and secondState hold what the suspended
        // step needs.
        return this.action.onAction(null, null, null, this);
    }
}
