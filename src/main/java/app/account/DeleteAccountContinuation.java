package app.account;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Holds the suspended state of deleteAccount between resumptions; L$0 keeps one local alive across
 * a suspension point.
 */
public final class DeleteAccountContinuation extends ContinuationImpl {
    Object L$0;
    int label;
    Object result;
    final /* synthetic */ SessionViewModel this$0;

    public DeleteAccountContinuation(SessionViewModel sessionViewModel, Continuation<? super DeleteAccountContinuation> continuation) {
        super((Continuation) continuation);
        this.this$0 = sessionViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit marks this continuation as being resumed, so deleteAccount reuses
        // it instead of allocating a new one.
        this.label |= Integer.MIN_VALUE;
        return SessionViewModel.deleteAccount(this.this$0, this);
    }
}
