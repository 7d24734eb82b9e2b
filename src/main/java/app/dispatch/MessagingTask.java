/*
 * Runnable that acts on a FirebaseMessaging instance, with the branch picked by the kind given at
 * construction. Kind 0 calls g(0L) under the instance's lock when e.isEnabled() and h(d()) both
 * return true and field i is false. Any other kind first calls PageHolder.prepare. On Android Q
 * and later it compares f() with the stored proxy_retention preference and sends it over an RPC
 * connection when needed, with a RestaurantItem success listener. It ends by calling e() when f()
 * is true.
 */
package app.dispatch;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import boot.PageHolder;

import com.google.android.gms.common.util.PlatformVersion;
import com.google.firebase.messaging.FirebaseMessaging;

import java.io.IOException;

public final class MessagingTask implements Runnable {
  public final int kind;
  public final FirebaseMessaging messaging;

  public MessagingTask(FirebaseMessaging firebaseMessaging, int i) {
    this.kind = i;
    this.messaging = firebaseMessaging;
  }

  @Override
  public final void run() {
    switch (this.kind) {
      case 0:
        FirebaseMessaging firebaseMessaging = this.messaging;
        if (firebaseMessaging.e.isEnabled() && firebaseMessaging.h(firebaseMessaging.d())) {
          synchronized (firebaseMessaging) {
            if (!firebaseMessaging.i) {
              firebaseMessaging.g(0L);
            }
          }
          return;
        }
        return;
      default:
        FirebaseMessaging firebaseMessaging2 = this.messaging;
        Context context = firebaseMessaging2.b;
        PageHolder.prepare(context);
        boolean proxyRetention = firebaseMessaging2.f();
        if (PlatformVersion.isAtLeastQ()) {
          SharedPreferences sharedPreferences = prefs.PrefsUtil.open(context);
          // Sends only when the preference was never written or differs from the current value, so
          // repeated runs with an unchanged value make no RPC.
          if (!sharedPreferences.contains("proxy_retention") || sharedPreferences.getBoolean("proxy_retention", false) != proxyRetention) {
            cloudrpc.RpcClient rpcClient = (cloudrpc.RpcClient) firebaseMessaging2.c.rpc;
            tasks.PendingTask task;
            // Below version code 241100000 no request is built; a task already failed with
            // SERVICE_NOT_AVAILABLE is used instead.
            if (rpcClient.metadata.versionCode() >= 241100000) {
              Bundle bundle = new Bundle();
              bundle.putBoolean("proxy_retention", proxyRetention);
              cloudrpc.MessengerConnection connection = cloudrpc.MessengerConnection.getInstance(rpcClient.context);
              int requestId;
              // Request ids come from a counter kept on the shared connection and incremented
              // under its lock, so concurrent senders get distinct ids.
              synchronized (connection) {
                requestId = connection.nextRequestId++;
              }
              task = connection.send(new cloudrpc.RpcRequest(requestId, 4, bundle, 0));
            } else {
              task = tasksupport.TaskFactory.forException(new IOException("SERVICE_NOT_AVAILABLE"));
            }
            exec.InlineExecutor executor = new exec.InlineExecutor(0);
            task.addSuccessListener(executor, new RestaurantItem(context, proxyRetention));
          }
        }
        if (firebaseMessaging2.f()) {
          firebaseMessaging2.e();
        }
    }
  }
}
