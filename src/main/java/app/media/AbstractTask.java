/*
 * Base type for tasks: subclasses implement execute, and onStart is an optional no-op hook.
 */
package app.media;

public abstract class AbstractTask {
    public abstract void execute();

    public void onStart() {
    }
}
