/*
 * Holds resume state for NextUpWidgetReceiver.loadWidgetState: invokeSuspend stores the delivered
 * result, flags label as resuming and calls loadWidgetState again with this object, so that method
 * can carry on from where it suspended.
 */
package com.belvolio.mobile.android.sba.widgets.nextup;

import coroutines.Continuation;
import continuations.ContinuationImpl;

public final class NextUpReceiverContinuation extends ContinuationImpl
{
    final NextUpWidgetReceiver receiver;
    Object result;
    int label;
    int savedIndex;
    Object firstState;
    Object secondState;

    public NextUpReceiverContinuation(final NextUpWidgetReceiver receiver, final Continuation<? super NextUpReceiverContinuation> continuation) {
        super((Continuation)continuation);
        this.receiver = receiver;
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        // OR-ing in the sign bit flags a resume and leaves the low 31 bits of label unchanged.
        this.label |= Integer.MIN_VALUE;
        final NextUpWidgetReceiver receiver = this.receiver;
        final int defaultIndex = NextUpWidgetReceiver.DEFAULT_INDEX;
        return receiver.loadWidgetState(null, this);
    }
}
