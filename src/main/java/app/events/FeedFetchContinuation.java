/*
 * Saves suspension state for EventsViewModel.filterAllSelected: a result slot, a label and one
 * object slot. Resuming records the result, sets the label's sign bit and re-enters
 * filterAllSelected with a null first argument and this continuation.
 */
package app.events;

import jy.Continuation;
import ly.ContinuationImpl;

public final class FeedFetchContinuation extends ContinuationImpl {
    Object L$0;
    int label;
    Object result;
    final EventsViewModel this$0;

    public FeedFetchContinuation(EventsViewModel eventsViewModel, Continuation<? super FeedFetchContinuation> continuation) {
        super((Continuation) continuation);
        this.this$0 = eventsViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return EventsViewModel.filterAllSelected(this.this$0, null, this);
    }
}
