/*
 * Runnable that runs its TimeoutAction when a Handler calls it; every mode does the same thing.
 */
package rx.operators;

public final class TimeoutRunnable implements Runnable {
    public final int mode;
    public final TimeoutAction owner;

    public TimeoutRunnable(TimeoutAction timeoutAction, int mode) {
        this.mode = mode;
        this.owner = timeoutAction;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                this.owner.invoke();
                return;
            default:
                this.owner.invoke();
                return;
        }
    }
}
