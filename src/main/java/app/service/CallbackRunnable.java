/*
 * Runnable base whose run calls execute and routes any thrown Exception to the optional TaskSource
 * through setException; with no callback the exception is dropped, and Errors are not caught.
 */
package app.service;

import app.tasks.TaskSource;

public abstract class CallbackRunnable implements Runnable {
    public final TaskSource callback;

    public CallbackRunnable() {
        super();
        this.callback = null;
    }

    public CallbackRunnable(TaskSource callback) {
        super();
        this.callback = callback;
    }

    public abstract void execute();

    @Override
    public final void run() {
        try {
            this.execute();
        }
        catch(Exception e) {
            if(this.callback != null) {
                this.callback.setException(e);
            }
        }
    }
}
