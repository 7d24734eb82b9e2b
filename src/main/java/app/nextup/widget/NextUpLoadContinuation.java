/*
 * Holds the suspended state of NextUpRepository.loadNextUpBatch: label records where the load
 * paused and result keeps the value it resumes with. invokeSuspend stores that value and runs the
 * load again with this same object.
 */
package app.nextup.widget;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class NextUpLoadContinuation extends ContinuationImpl {
    int label;
    Object result;
    final NextUpRepository repository;

    public NextUpLoadContinuation(NextUpRepository repository, Continuation<? super NextUpLoadContinuation> continuation) {
        super((Continuation) continuation);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The high bit marks this call as a resumption of the suspended load.
        this.label |= Integer.MIN_VALUE;
        return this.repository.loadNextUpBatch(this);
    }
}
