/*
 * Handles a finished task's result in one of two ways, picked by the kind given at construction.
 * Kind 0 treats the result as a SyncTask and schedules an immediate sync when its queue has an
 * item and it is not already syncing. Any other kind treats the result as a CloudMessage, passes
 * its d field to TopAppBarComposables.handleIntent, then calls e() on the stored
 * FirebaseMessaging.
 */
package app.dispatch;

import com.google.android.gms.cloudmessaging.CloudMessage;
import com.google.firebase.messaging.FirebaseMessaging;

import notifications.TopAppBarComposables;

public final class MessagingSuccessListener implements tasks.SuccessListener {
  public final int kind;
  public final FirebaseMessaging messaging;

  public MessagingSuccessListener(FirebaseMessaging firebaseMessaging, int i) {
    this.kind = i;
    this.messaging = firebaseMessaging;
  }

  @Override
  public final void onSuccess(Object obj) {
    switch (this.kind) {
      case 0:
        FirebaseMessaging firebaseMessaging = this.messaging;
        SyncTask syncTask = (SyncTask) obj;
        if (firebaseMessaging.e.isEnabled() && syncTask.queue.peek() != null) {
          boolean syncing;
          // The syncing flag is read under the task's own lock, and scheduling happens after the
          // lock is released.
          synchronized (syncTask) {
            syncing = syncTask.syncing;
          }
          if (syncing) {
            return;
          }
          syncTask.scheduleSync(0L);
        }
        return;
      default:
        CloudMessage cloudMessage = (CloudMessage) obj;
        MessagingStore store = FirebaseMessaging.k;
        FirebaseMessaging firebaseMessaging2 = this.messaging;
        if (cloudMessage != null) {
          TopAppBarComposables.handleIntent(cloudMessage.d);
          firebaseMessaging2.e();
        }
    }
  }
}
