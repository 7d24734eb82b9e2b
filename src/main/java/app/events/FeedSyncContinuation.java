/*
 * Holds suspension state for EventsViewModel.toggleLike, keeping three object slots, one boolean,
 * a label and the result. On resume it stores the result, sets the label's sign bit and re-enters
 * toggleLike with a null argument and itself.
 */
package app.events;

import jy.Continuation;
import ly.ContinuationImpl;

public final class FeedSyncContinuation extends ContinuationImpl {
    Object L$0;
    Object L$1;
    Object L$2;
    boolean Z$0;
    int label;
    Object result;
    final EventsViewModel this$0;

    public FeedSyncContinuation(EventsViewModel eventsViewModel, Continuation<? super FeedSyncContinuation> continuation) {
        super((Continuation) continuation);
        this.this$0 = eventsViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return EventsViewModel.toggleLike(this.this$0, null, this);
    }
}
