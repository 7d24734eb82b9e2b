/*
 * Connection step run through CallbackRunnable. Under the manager lock it records the caller's
 * TaskSource, arranges for its removal when that task completes, counts one more active user and
 * asks the manager to dispatch the request. Failures go to the callback passed to the base class.
 */
package app.service;

import app.requests.ServiceRequest;
import app.tasks.TaskSource;

public final class ConnectTask extends CallbackRunnable {
    public final TaskSource connectionCallback;
    public final ServiceRequest request;
    public final ServiceConnectionManager owner;

    public ConnectTask(ServiceConnectionManager owner, TaskSource callback, TaskSource connectionCallback, ServiceRequest request) {
        super(callback);
        this.connectionCallback = connectionCallback;
        this.request = request;
        this.owner = owner;
    }

    @Override
    public final void execute() {
        synchronized(this.owner.lock) {
            this.owner.pendingCompletions.add(this.connectionCallback);
            this.connectionCallback.task.addCompletionListener(new Dispatcher(this.owner, this.connectionCallback, 0));
            // getAndIncrement returns the old count, so a count of 2 becomes 3 and logs;
            // DisconnectTask later decrements it, and dispatch runs either way.
            if(this.owner.activeCount.getAndIncrement() > 0) {
                this.owner.logger.info("Already connected to the service.");
            }

            ServiceConnectionManager.dispatch(this.owner, this.request);
            return;
        }
    }
}
