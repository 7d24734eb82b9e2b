/*
 * Disposable that runs a stored Runnable through onDisposed. The Object overload casts its
 * argument to Runnable, and toString reports the disposed flag and the held value.
 */
package app.rx.disposable;

public final class RunnableDisposable extends ReferenceDisposable {
    private static final long serialVersionUID = -8219729196779211169L;

    @Override
    public void onDisposed(Object obj) {
        onDisposed((Runnable) obj);
    }

    public RunnableDisposable(Runnable runnable) {
        super(runnable);
    }

    public void onDisposed(Runnable runnable) {
        runnable.run();
    }

    @Override
    public String toString() {
        return "RunnableDisposable(disposed=" + isDisposed() + ", " + get() + ")";
    }
}
