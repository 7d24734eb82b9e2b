package app.account;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Holds the suspended state of startLogin; L$0 keeps one local alive across a suspension.
 */
public final class LoginContinuation extends ContinuationImpl {
    Object L$0;
    int label;
    Object result;
    final /* synthetic */ SessionViewModel this$0;

    public LoginContinuation(SessionViewModel sessionViewModel, Continuation<? super LoginContinuation> continuation) {
        super((Continuation) continuation);
        this.this$0 = sessionViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks a resume, so startLogin continues from the stored label instead
        // of starting again.
        this.label |= Integer.MIN_VALUE;
        return SessionViewModel.startLogin(this.this$0, this);
    }
}
