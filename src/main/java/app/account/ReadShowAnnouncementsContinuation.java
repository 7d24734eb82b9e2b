/*
 * Continuation for SettingsStore.readShowAnnouncementsEnabled. invokeSuspend records the resumed
 * value, ORs the sign bit into label without clearing other bits, and passes itself back to
 * readShowAnnouncementsEnabled.
 */
package app.account;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ReadShowAnnouncementsContinuation extends ContinuationImpl {
    int label;
    Object result;
    final /* synthetic */ SettingsStore this$0;

    public ReadShowAnnouncementsContinuation(SettingsStore settingsStore, Continuation<? super ReadShowAnnouncementsContinuation> continuation) {
        super((Continuation) continuation);
        this.this$0 = settingsStore;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.readShowAnnouncementsEnabled(this);
    }
}
