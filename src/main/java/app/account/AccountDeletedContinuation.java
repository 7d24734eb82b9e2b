/*
 * Saved state for SessionViewModel.handleAccountDeleted between suspensions: the resume label, the
 * last result and one object slot L$0, plus the view model to resume on.
 */
package app.account;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class AccountDeletedContinuation extends ContinuationImpl {
    Object L$0;
    int label;
    Object result;
    final /* synthetic */ SessionViewModel this$0;

    public AccountDeletedContinuation(SessionViewModel sessionViewModel, Continuation<? super AccountDeletedContinuation> continuation) {
        super((Continuation) continuation);
        this.this$0 = sessionViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks this object as a resumption, so handleAccountDeleted goes on from the
        // stored label; null is passed for its second argument here.
        this.label |= Integer.MIN_VALUE;
        return SessionViewModel.handleAccountDeleted(this.this$0, null, this);
    }
}
