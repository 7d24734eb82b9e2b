/*
 * Resumes NextUpWidgetUpdateWorker.doWork: when woken, invokeSuspend saves the incoming result,
 * flags label with its sign bit and calls doWork again with this continuation, so the worker can
 * pick up from its saved state.
 */
package com.belvolio.mobile.android.sba.widgets.nextup;

import coroutines.Continuation;
import continuations.ContinuationImpl;

public final class NextUpUpdateWorkerContinuation extends ContinuationImpl {
    final NextUpWidgetReceiver.NextUpWidgetUpdateWorker worker;
    Object result;
    int label;
    Object state;

    public NextUpUpdateWorkerContinuation(final NextUpWidgetReceiver.NextUpWidgetUpdateWorker worker, final Continuation<? super NextUpUpdateWorkerContinuation> continuation) {
        super((Continuation)continuation);
        this.worker = worker;
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.worker.doWork(this);
    }
}
