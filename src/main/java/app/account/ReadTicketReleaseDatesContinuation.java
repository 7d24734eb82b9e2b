/*
 * Saved state for SettingsStore.readTicketReleaseDatesEnabled between suspensions: the resume
 * label and the last result, with no locals carried across.
 */
package app.account;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ReadTicketReleaseDatesContinuation extends ContinuationImpl {
    int label;
    Object result;
    final /* synthetic */ SettingsStore this$0;

    public ReadTicketReleaseDatesContinuation(SettingsStore settingsStore, Continuation<? super ReadTicketReleaseDatesContinuation> continuation) {
        super((Continuation) continuation);
        this.this$0 = settingsStore;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks this call as a resumption, so readTicketReleaseDatesEnabled picks up
        // from the stored label.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.readTicketReleaseDatesEnabled(this);
    }
}
