/*
 * Saved state for SettingsStore.readPushNotificationsEnabled between suspensions: the resume label
 * and the last result, with no local slots kept.
 */
package app.account;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ReadPushNotificationsContinuation extends ContinuationImpl {
    int label;
    Object result;
    final /* synthetic */ SettingsStore this$0;

    public ReadPushNotificationsContinuation(SettingsStore settingsStore, Continuation<? super ReadPushNotificationsContinuation> continuation) {
        super((Continuation) continuation);
        this.this$0 = settingsStore;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit tells readPushNotificationsEnabled that this object is being resumed, so it
        // goes on from the stored label.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.readPushNotificationsEnabled(this);
    }
}
