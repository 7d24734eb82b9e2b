/*
 * Resumes SettingsStore.loadUserProfile. invokeSuspend stores the resumed value in result, sets
 * the sign bit of label, and re-enters loadUserProfile with this object as its continuation.
 */
package app.account;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class LoadUserProfileContinuation extends ContinuationImpl {
    int label;
    Object result;
    final /* synthetic */ SettingsStore this$0;

    public LoadUserProfileContinuation(SettingsStore settingsStore, Continuation<? super LoadUserProfileContinuation> continuation) {
        super((Continuation) continuation);
        this.this$0 = settingsStore;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.loadUserProfile(this);
    }
}
