package app.account;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Holds the suspended state of startLogout; L$0 keeps one local across a suspension.
 */
public final class SignOutContinuation extends ContinuationImpl {
    Object L$0;
    int label;
    Object result;
    final /* synthetic */ SessionViewModel this$0;

    public SignOutContinuation(SessionViewModel sessionViewModel, Continuation<? super SignOutContinuation> continuation) {
        super((Continuation) continuation);
        this.this$0 = sessionViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Marking the sign bit makes startLogout resume from the stored label rather than
        // restart.
        this.label |= Integer.MIN_VALUE;
        return SessionViewModel.startLogout(this.this$0, this);
    }
}
