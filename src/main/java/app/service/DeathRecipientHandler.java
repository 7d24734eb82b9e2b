/*
 * Binder death recipient that tears down one of two connection manager kinds: kind 0 targets a
 * ServiceConnectionManager, and any other kind targets a RemoteServiceManager. On death it logs,
 * fails each queued pending item with a RemoteException naming the service, and empties the queue.
 * It then calls finishPending while holding that manager's lock.
 */
package app.service;

import android.os.IBinder;
import android.os.RemoteException;

import java.util.Iterator;

import app.connection.RemoteServiceManager;
import app.connection.TicketImage;

public final class DeathRecipientHandler implements IBinder.DeathRecipient {
    public final int kind;
    public final Object target;

    public DeathRecipientHandler(Object target, int kind) {
        super();
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void binderDied() {
        switch(this.kind) {
            case 0: {
                ServiceConnectionManager manager = (ServiceConnectionManager)this.target;
                manager.logger.info("reportBinderDeath");
                if(manager.deathListenerRef.get() != null) {
                    throw new ClassCastException();
                }

                manager.logger.info("%s : Binder has died.", manager.serviceName);
                // Each queued entry is a CallbackRunnable here; a fresh RemoteException is built
                // per entry, and entries without a callback are skipped rather than failed.
                Iterator iterator = manager.pendingTasks.iterator();
                while(iterator.hasNext()) {
                    Object next = iterator.next();
                    RemoteException exception = new RemoteException(String.valueOf(manager.serviceName) + " : Binder has died.");
                    if(((CallbackRunnable)next).callback == null) {
                        continue;
                    }

                    ((CallbackRunnable)next).callback.setException(((Exception)exception));
                }

                // Clearing after the loop means every entry was notified before removal;
                // finishPending then runs under the lock, as on the disconnect path.
                manager.pendingTasks.clear();
                synchronized(manager.lock) {
                    manager.finishPending();
                }
                break;
            }
            default: {
                RemoteServiceManager connectionManager = (RemoteServiceManager)this.target;
                connectionManager.logger.log("reportBinderDeath");
                if(connectionManager.deathListenerRef.get() != null) {
                    throw new ClassCastException();
                }

                connectionManager.logger.log("%s : Binder has died.", connectionManager.serviceName);
                // Here the entries are TicketImage objects, failed directly through fail with no
                // null-callback check.
                Iterator iterator = connectionManager.pendingTasks.iterator();
                while(iterator.hasNext()) {
                    Object next = iterator.next();
                    ((TicketImage)next).fail(new RemoteException(String.valueOf(connectionManager.serviceName) + " : Binder has died."));
                }

                connectionManager.pendingTasks.clear();
                synchronized(connectionManager.lock) {
                    connectionManager.finishPending();
                }
            }
        }
    }
}
