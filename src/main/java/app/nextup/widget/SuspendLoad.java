package app.nextup.widget;

import continuations.ContinuationImpl;

import coroutines.Continuation;

/**
 * Continuation for the suspending load; it keeps the resume result and the state-machine label.
 */
public final class SuspendLoad extends ContinuationImpl {
    int label;
    Object result;
    final NextUpGlanceWidget widget;

    public SuspendLoad(NextUpGlanceWidget NextUpWidget, Continuation<? super SuspendLoad> continuation) {
        super((Continuation) continuation);
        this.widget = NextUpWidget;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks this call as a resumption of the suspended load.
        this.label |= Integer.MIN_VALUE;
        // The first argument is null because load works from the saved state in this continuation.
        return this.widget.load(null, this);
    }
}
