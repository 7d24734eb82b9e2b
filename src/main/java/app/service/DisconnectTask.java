/*
 * Disconnect step with two modes chosen by kind. Kind 0 releases one use of a
 * ServiceConnectionManager's reference count under its lock and unbinds only when no users remain.
 * Any other kind treats owner as a LazyListHolder and unlinks the death recipient from its
 * manager's service binder.
 */
package app.service;

import app.holders.LazyListHolder;

public final class DisconnectTask extends CallbackRunnable {
    public final int kind;
    public final Object owner;

    public DisconnectTask(Object owner, int kind) {
        super();
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void execute() {
        switch(this.kind) {
            case 0: {
                synchronized(((ServiceConnectionManager)this.owner).lock) {
                    // The get() > 0 check keeps the count from going negative. A count of 2 drops
                    // to 1 and the service stays bound; a count of 1 drops to 0 and, like an
                    // already-zero count, takes the unbind branch.
                    if(((ServiceConnectionManager)this.owner).activeCount.get() > 0 && ((ServiceConnectionManager)this.owner).activeCount.decrementAndGet() > 0) {
                        ((ServiceConnectionManager)this.owner).logger.info("Leaving the connection open for other ongoing calls.");
                    } else {
                        if(((ServiceConnectionManager)this.owner).service != null) {
                            ((ServiceConnectionManager)this.owner).logger.info("Unbind from service.");
                            ((ServiceConnectionManager)this.owner).context.unbindService(((ServiceConnectionManager)this.owner).serviceConnection);
                            ((ServiceConnectionManager)this.owner).bound = false;
                            ((ServiceConnectionManager)this.owner).service = null;
                            ((ServiceConnectionManager)this.owner).serviceConnection = null;
                        }

                        ((ServiceConnectionManager)this.owner).finishPending();
                    }
                    return;
                }
            }
            default: {
                ServiceConnectionManager manager = (ServiceConnectionManager)((LazyListHolder)this.owner).manager;
                manager.logger.info("unlinkToDeath");
                // Unlinking first means binderDied is no longer delivered for this binder once
                // service is cleared.
                manager.service.asBinder().unlinkToDeath(manager.deathRecipient, 0);
                manager.service = null;
                manager.bound = false;
            }
        }
    }
}
