/*
 * Saved state for SettingsStore.readSpecialOffersEnabled between suspensions: only the resume
 * label and the last result, with no local slots.
 */
package app.account;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ReadSpecialOffersContinuation extends ContinuationImpl {
    int label;
    Object result;
    final /* synthetic */ SettingsStore this$0;

    public ReadSpecialOffersContinuation(SettingsStore settingsStore, Continuation<? super ReadSpecialOffersContinuation> continuation) {
        super((Continuation) continuation);
        this.this$0 = settingsStore;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks a resumption, so readSpecialOffersEnabled continues from the stored
        // label instead of starting over.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.readSpecialOffersEnabled(this);
    }
}
