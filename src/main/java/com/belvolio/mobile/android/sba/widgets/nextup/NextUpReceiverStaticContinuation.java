/*
 * Carries a suspended NextUpWidgetReceiver.Companion.saveBitmap call: invokeSuspend records the
 * result, sets label's sign bit and re-enters saveBitmap with the receiver and this object,
 * passing null for the other arguments.
 */
package com.belvolio.mobile.android.sba.widgets.nextup;

import coroutines.Continuation;
import continuations.ContinuationImpl;

public final class NextUpReceiverStaticContinuation extends ContinuationImpl {
    final NextUpWidgetReceiver receiver;
    Object result;
    int label;
    Object stateOne;

    public NextUpReceiverStaticContinuation(final NextUpWidgetReceiver receiver, final Continuation<? super NextUpReceiverStaticContinuation> continuation) {
        super((Continuation)continuation);
        this.receiver = receiver;
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return NextUpWidgetReceiver.Companion.saveBitmap(this.receiver, null, null, null, this);
    }
}
