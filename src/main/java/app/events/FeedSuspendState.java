/*
 * Holds suspension state for LikedEventsStore.loadLikedEvents, keeping only a label and a result.
 * Resuming stores the result, sets the label's sign bit and calls loadLikedEvents again with this
 * continuation.
 */
package app.events;

import jy.Continuation;
import ly.ContinuationImpl;

public final class FeedSuspendState extends ContinuationImpl {
    int label;
    Object result;
    final LikedEventsStore this$0;

    public FeedSuspendState(LikedEventsStore likedEventsStore, Continuation<? super FeedSuspendState> continuation) {
        super((Continuation) continuation);
        this.this$0 = likedEventsStore;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.loadLikedEvents(this);
    }
}
