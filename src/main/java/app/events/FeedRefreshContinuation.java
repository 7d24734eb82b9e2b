/*
 * Holds suspension state for EventsViewModel.search: two object slots, a label and a result. On
 * resume it stores the result, sets the label's top bit and calls search again with a null
 * argument and itself.
 */
package app.events;

import jy.Continuation;
import ly.ContinuationImpl;

public final class FeedRefreshContinuation extends ContinuationImpl {
    Object L$0;
    Object L$1;
    int label;
    Object result;
    final EventsViewModel this$0;

    public FeedRefreshContinuation(EventsViewModel eventsViewModel, Continuation<? super FeedRefreshContinuation> continuation) {
        super((Continuation) continuation);
        this.this$0 = eventsViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.search(null, this);
    }
}
