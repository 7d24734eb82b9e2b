/*
 * Saved state for SessionViewModel.updateScreenState between suspensions. Besides the label and
 * result, it keeps one int, three objects and four booleans alive across suspension points.
 */
package app.account;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SettingsStateContinuation extends ContinuationImpl {
    int I$0;
    Object L$0;
    Object L$1;
    Object L$2;
    boolean Z$0;
    boolean Z$1;
    boolean Z$2;
    boolean Z$3;
    int label;
    Object result;
    final /* synthetic */ SessionViewModel this$0;

    public SettingsStateContinuation(SessionViewModel sessionViewModel, Continuation<? super SettingsStateContinuation> continuation) {
        super((Continuation) continuation);
        this.this$0 = sessionViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks a resumption, so updateScreenState reuses this object and restores
        // its slots instead of starting afresh.
        this.label |= Integer.MIN_VALUE;
        return SessionViewModel.updateScreenState(this.this$0, this);
    }
}
